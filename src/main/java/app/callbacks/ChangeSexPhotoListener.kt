/*
 * Answers the two choices of the PhotoExampleDialog shown for ChangeSexActivity. Confirming
 * requests the camera plus storage or media permissions, chosen by SDK level, and hands the grant
 * result to one of two consumer classes. Dismissing opens CameraActivity for a result.
 */
package app.callbacks

import android.Manifest
import android.content.Intent
import android.os.Build
import app.permission.PermissionRequester
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.home.ChangeSexActivity
import com.talvoria.aiface.home.ChangeSexPermissionConsumer
import com.talvoria.aiface.home.ChangeSexPermissionConsumerAlt

class ChangeSexPhotoListener(
    private val activity: ChangeSexActivity
) : PhotoExampleDialog.ExampleListener {
    override fun onConfirm() {
        // From API 33, the media-read permissions take the place of WRITE_EXTERNAL_STORAGE, and
        // each branch subscribes its own consumer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val requester = PermissionRequester(activity)
            requester.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            ).subscribe(
                ChangeSexPermissionConsumer(activity)
            )
        } else {
            val requester = PermissionRequester(activity)
            requester.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(
                ChangeSexPermissionConsumerAlt(
                    activity
                )
            )
        }
    }

    override fun onDismiss() {
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("aiFace", false)
        intent.putExtra("isFromGuid", false)
        // The activity receives the camera screen's result under request code 1000.
        activity.startActivityForResult(intent, 1000)
    }
}
