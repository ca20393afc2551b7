/*
 * Connects the photo example dialog to the ChangeYoung screen. Confirming requests camera and
 * media permissions and passes the outcome to a consumer. Dismissing instead opens the custom
 * camera for a result.
 */
package app.callbacks

import android.content.Intent
import android.os.Build
import app.permission.PermissionRequester
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.home.ChangeYoungActivity
import com.talvoria.aiface.home.ChangeYoungPermissionConsumer
import com.talvoria.aiface.home.ChangeYoungPermissionConsumerAlt

class CameraDialogCallback(@JvmField val activity: ChangeYoungActivity) :
    PhotoExampleDialog.ExampleListener {

    override fun onConfirm() {
        // From Android 13 (TIRAMISU), media access uses the READ_MEDIA_* permissions, while older
        // versions ask for WRITE_EXTERNAL_STORAGE. Each branch has its own consumer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester(activity)
                .request(
                    "android.permission.CAMERA",
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO",
                    "android.permission.READ_MEDIA_AUDIO"
                )
                .subscribe(ChangeYoungPermissionConsumer(activity))
        } else {
            PermissionRequester(activity)
                .request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(ChangeYoungPermissionConsumerAlt(activity))
        }
    }

    override fun onDismiss() {
        // 点击调用自定义相机
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("aiFace", false)
        intent.putExtra("isFromGuid", false)
        // Request code 1000 is what the activity's result handler sees for this launch.
        activity.startActivityForResult(intent, 1000)
    }
}
