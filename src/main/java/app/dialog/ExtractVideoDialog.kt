/*
 * Non-cancelable dialog built from the extract-video layout, which hands itself to its data
 * binding so the layout can reach it. When it is dismissed while the host activity is still
 * running, it first empties the input field. It then replaces any plain-text clipboard content
 * with an empty clip before the base dismiss. If the activity is finishing, it skips straight to
 * the base dismiss.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.InputDialogBinding
import com.tyginc.ushowface.R

class ExtractVideoDialog(
    val activity: Activity,
    val resultListener: (link: String) -> Unit
) : Dialog(activity, R.style.dialog) {

    /**
     * Set in onCreate and null until the dialog has been created, which is why dismiss reaches the
     * input field only through safe calls.
     */
    var binding: InputDialogBinding? = null
    override fun dismiss() {
        if (activity == null || activity.isFinishing) {
            super.dismiss()
            return
        }

        binding?.inputField?.setText("")

        // Clear plain text left on the clipboard
        try {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val description = clipboardManager.primaryClipDescription
            // Only a primary clip that carries plain text is overwritten; clips of other MIME
            // types are left untouched.
            if (clipboardManager.hasPrimaryClip() && description != null && description.hasMimeType(
                    ClipDescription.MIMETYPE_TEXT_PLAIN)
            ) {
                val clip = ClipData.newPlainText("", "")
                clipboardManager.setPrimaryClip(clip)
            }
        } catch (e: Exception) {
            // Clipboard failures are logged and swallowed so that super.dismiss below still runs
            // and the dialog closes.
            e.printStackTrace()
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<InputDialogBinding>(
            layoutInflater,
            R.layout.dialog_extract_video,
            null,
            false
        )
        this.binding = binding
        setContentView(binding.root)

        this.binding?.dialog = this
    }
}
