package app.ixvenex

import app.dialog.UploadErrorDialog
import app.utils.LoadingDialogManager
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.tyginc.ushowface.R

/**
 * Reupload on the upload-error dialog: the screen's photo is uploaded again, and the result comes
 * back through the activity's upload observer.
 */
class ReuploadClickListener(private val activity: CustomMakeActivity) : UploadErrorDialog.UploadListener {
    override fun onConfirm() {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_uploading))
        activity.viewModel.uploadAvatar(activity.intent.getStringExtra("path") ?: "", activity)
    }
}
