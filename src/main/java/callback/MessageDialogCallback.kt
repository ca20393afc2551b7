/*
 * Answers the guide's photo example dialog. Confirm builds a PermissionRequester for the activity
 * and routes its single Boolean to one of two consumers by API level; dismiss opens the camera
 * with no permission request.
 */
package callback

import android.Manifest
import android.os.Build
import app.permission.PermissionRequester
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.GuideActivity
import com.talvoria.aiface.guide.GuideCameraPermissionConsumer
import com.talvoria.aiface.guide.GuideStoragePermissionConsumer

/**
 * The guide's photo example dialog: confirm opens the album once camera and media (below API 33:
 * storage) access is granted, dismiss opens the camera.
 */
class MessageDialogCallback(private val guideActivity: GuideActivity) : PhotoExampleDialog.ExampleListener {
    override fun onConfirm() {
        // From API 33 the READ_MEDIA_* permissions replace storage access for media, so that
        // branch asks for them instead of WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester(guideActivity).request(
                Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
            ).subscribe(GuideCameraPermissionConsumer(guideActivity))
        } else {
            PermissionRequester(guideActivity)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(GuideStoragePermissionConsumer(guideActivity))
        }
    }

    override fun onDismiss() {
        guideActivity.openCamera()
    }
}
