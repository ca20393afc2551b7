package callback

import app.dialog.FaceIdentifyDialog
import com.talvoria.aiface.guide.CameraResultActivity

/**
 * The answer to the failed face check on the photo confirm screen: either button leaves the screen,
 * so the user takes or picks another photo.
 */
class LegacyStoragePermissionSubscriber(private val activity: CameraResultActivity) : FaceIdentifyDialog.Callback {
    override fun onConfirm() {
        activity.finish()
    }

    override fun onCancel() {
        activity.finish()
    }
}
