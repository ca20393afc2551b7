/*
 * Non-cancelable logout tips dialog that inflates its layout and hands itself to the binding as
 * popupData, so the layout's bindings can reach the onConfirm action.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.PopupBinding
import com.tyginc.ushowface.R

class LogoutTipsDialog(
    context: Context,
    val onConfirm: () -> Unit
) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<PopupBinding>(
            layoutInflater,
            R.layout.dialog_logout_tips,
            null,
            false
        )
        setContentView(binding.root)
        binding.popupData = this
    }
}
