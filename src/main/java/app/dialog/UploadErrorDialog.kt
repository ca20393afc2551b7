/*
 * Shows a non-cancelable upload-error dialog that binds itself into the layout, so the layout can
 * reach listener and its onConfirm. binding stays null until onCreate inflates it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.ErrorDialogBinding
import com.tyginc.ushowface.R

class UploadErrorDialog(context: Context) : Dialog(context, R.style.dialog) {

    var binding: ErrorDialogBinding? = null
    var listener: UploadListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        binding = DataBindingUtil.inflate(
            layoutInflater, R.layout.dialog_upload_file_error,
            null, false
        )
        setContentView(binding!!.root)
        binding!!.dialog = this
    }

    interface UploadListener {
        fun onConfirm()
    }
}
