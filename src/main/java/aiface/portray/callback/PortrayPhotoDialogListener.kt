/*
 * Handles both buttons of the photo example dialog on the portrait detail screen. Each path first
 * reads the cached user JSON from MMKV. If no profile is stored, it opens one-key login and stops.
 * Confirm then requests camera and media permissions, with the permission set and result consumer
 * chosen by Android version. Dismiss instead opens the camera screen, passing the current style's
 * id and image.
 */
package aiface.portray.callback

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.draw.PersonCameraPermissionConsumer
import com.talvoria.aiface.draw.PersonPermissionConsumer
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import app.ixvenex.ActivityNavigator
import app.permission.PermissionRequester
import java.lang.ref.WeakReference

class PortrayPhotoDialogListener(
        private val activity: PortrayPersonDetialActivity
) : PhotoExampleDialog.ExampleListener{

    override fun onConfirm() {
        //判断是否登录,是否有权限
        val userInfo = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        // An empty stored string counts as logged out, and no parsing is attempted.
        val user = if (userInfo.isNotEmpty()) {
            androidx.core.app.JsonUtils.fromJson(userInfo, UserResultBean::class.java)
        } else {
            null
        }
        if (user == null) {
            // The reference is created and read at once while the field still holds the activity,
            // so it yields that activity.
            WeakReference<Activity?>(activity).get()?.let {
                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
            }
            return
        }
        //检查权限
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester(activity)
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                    )
                    .subscribe(
                            PersonCameraPermissionConsumer<Boolean>(activity)
                    )
        } else {
            PermissionRequester(activity)
                    .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe(
                            PersonPermissionConsumer<Boolean>(activity)
                    )
        }

    }

    override fun onDismiss() {
        // The same login check as confirm, so a logged-out user never reaches the camera screen.
        val userInfo = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        val user = if (userInfo.isNotEmpty()) {
            androidx.core.app.JsonUtils.fromJson(userInfo, UserResultBean::class.java)
        } else {
            null
        }
        if (user == null) {
            WeakReference<Activity?>(activity).get()?.let {
                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
            }
            return
        }
        // With no style result, the id becomes the text "null" and the image falls back to an
        // empty string.
        val resourceId = "${activity.styleResult?.id}"
        val img = activity.styleResult?.img ?: ""
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("resourceId", resourceId)
        intent.putExtra("originType", 3)
        intent.putExtra("img", img)
        intent.putExtra("multiplePeople", false)
        activity.startActivity(intent)
    }

}
