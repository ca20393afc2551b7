/*
 * Starts the camera permission flow, asking for the camera plus the permissions that fit the API
 * level. The single Boolean result goes to one of two consumers, which differ only in the tip text
 * shown on denial.
 */
package app.callback

import android.os.Build
import app.permission.PermissionRequester
import com.talvoria.aiface.guide.CameraActivity

class CameraPermissionRunnable(private val target: CameraActivity) : Runnable {
    override fun run() {
        // Android 13+ uses the granular media permissions instead of storage access
        if (Build.VERSION.SDK_INT >= 33) {
            val consumer = CameraPermissionConsumer<Any>(target)
            val requester = PermissionRequester(target)
            // All four permissions go in one request, so the consumer gets one Boolean for the
            // whole set.
            requester.request("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO").subscribe(consumer)
        } else {
            // Below API 33, the storage consumer is used so that a denial shows the camera-storage
            // wording.
            val consumer = CameraStoragePermissionConsumer<Any>(target)
            val requester = PermissionRequester(target)
            requester.request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(consumer)
        }
    }
}
