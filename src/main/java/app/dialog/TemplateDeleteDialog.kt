/*
 * Non-cancelable dialog for confirming a template deletion. It inflates its layout and passes
 * itself to the binding, so the layout's click bindings can reach onConfirm.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.DialogButtonsBinding
import com.tyginc.ushowface.R

class TemplateDeleteDialog(context: Context, val onConfirm: () -> Unit) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<DialogButtonsBinding>(
            layoutInflater,
            R.layout.dialog_delete_template,
            null,
            false
        )
        setContentView(binding.root)
        binding.dialog = this
    }

}
