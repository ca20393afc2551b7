package app.ixvenex

import app.dialog.FaceIdentifyDialog
import com.talvoria.aiface.customtemplate.CustomMakeActivity

/**
 * The answer to the face-check dialog after a failed upload on the custom-make screen: confirm
 * uploads the photo again (the OSS config was just refreshed), cancel leaves the screen.
 */
class PublishViewModel(private val activity: CustomMakeActivity) : FaceIdentifyDialog.Callback {
    override fun onConfirm() {
        activity.viewModel.uploadAvatar(activity.intent.getStringExtra("path") ?: "", activity)
    }

    override fun onCancel() {
        activity.finish()
    }
}
