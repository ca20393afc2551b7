/*
 * Click handler whose action is chosen by kind. With 0, the target is a CameraActivity and the
 * camera permissions for the API level are requested. Any other value treats the target as a
 * HomeSubFragment and opens the upload-photo screen.
 */
package app.callback

import android.os.Build
import android.view.View
import app.permission.PermissionRequester
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.guide.CameraPermissionConsumer as MediaPermissionConsumer
import com.talvoria.aiface.guide.CameraResultPermissionConsumer as StoragePermissionConsumer
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.home.HomeSubFragment

class ViewClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as CameraActivity
                // Android 13+ uses the granular media permissions instead of storage access
                if (Build.VERSION.SDK_INT >= 33) {
                    // Same permission set as the Runnable flow, but the results go to the guide
                    // package's consumers, imported here under aliases.
                    PermissionRequester(activity).request("android.permission.CAMERA",
                        "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                        "android.permission.READ_MEDIA_AUDIO").subscribe(MediaPermissionConsumer(activity))
                } else {
                    PermissionRequester(activity).request("android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(StoragePermissionConsumer(activity))
                }
            }
            else -> {
                val fragment = target as HomeSubFragment
                // Launched from the fragment's host activity; requireActivity throws
                // IllegalStateException if the fragment is not attached. playType 4 and false are
                // passed as given.
                WaitUploadPhotoActivity.launchFull(fragment.requireActivity(), false, playType = 4)
            }
        }
    }
}
