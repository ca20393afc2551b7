/*
 * Shows a non-cancelable dialog with the image at img and a title built from the localized
 * failure-reason label plus reason. The dialog binds itself into the layout, which can reach
 * listener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.common.ImageLoader
import app.databinding.ConfirmDialogBinding3
import com.tyginc.ushowface.R

class AuditFailedDialog(
    context: Context,
    val img: String,
    val reason: String,
    val listener: () -> Unit
) : Dialog(context, R.style.dialog) {

    var binding: ConfirmDialogBinding3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_audit_failed,
            null, false
        )
        setContentView(binding!!.root)
        binding?.dialog = this
        ImageLoader.loadUrl(context, img, binding!!.coverImageView)
        // The label and reason are joined by a full-width colon, so the result reads label, then
        // "：", then reason.
        binding?.titleTextView?.setText(context.resources.getString(R.string.txt_fail_reason) + "：" + reason)
    }

}
