/*
 * Non-cancelable wait-or-cancel dialog that inflates its layout and passes itself to the binding.
 * The caller-assigned callback supplies the onConfirm and onStop actions the layout can trigger.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.PayDialogBinding
import com.tyginc.ushowface.R

class WaitCancelDialog(
    context: Context
) : Dialog(context, R.style.dialog) {

    /**
     * Null until the caller assigns it, so it should be set before the dialog is shown.
     */
    var callback: WaitCancelCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<PayDialogBinding>(
            layoutInflater,
            R.layout.dialog_wait_cancel,
            null,
            false
        )
        setContentView(binding.root)
        binding.dialog = this
    }

    interface WaitCancelCallback {
        fun onConfirm()
        fun onStop()
    }
}
