package listener

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.callback.CameraPermissionRunnable
import com.talvoria.aiface.guide.CameraActivity

/**
 * Back from the app's settings page (opened from the permission tip): asks for the camera
 * permissions again, which starts the camera once they are granted.
 */
class CameraCasesCallback(private val activity: CameraActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        CameraPermissionRunnable(activity).run()
    }
}
