/*
 * Non-cancelable face identification dialog that inflates its layout and passes itself to the
 * binding. The caller-assigned callback holds the confirm and cancel actions the layout can
 * trigger.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.SimpleDialogBinding2
import com.tyginc.ushowface.R

class FaceIdentifyDialog(
    context: Context
) : Dialog(context, R.style.dialog) {

    /**
     * Exposed as a plain public field without getter or setter, so Java callers read and assign it
     * directly.
     */
    @JvmField
    var callback: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<SimpleDialogBinding2>(
            layoutInflater,
            R.layout.dialog_face_identify,
            null,
            false
        )
        setContentView(binding.root)
        binding.dialog = this
    }

    interface Callback {
        fun onConfirm()
        fun onCancel()
    }
}
