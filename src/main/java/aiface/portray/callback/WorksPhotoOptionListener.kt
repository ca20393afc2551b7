/*
 * Answers the two outcomes of the photo example dialog on the works screen. Both methods first
 * read the userInfo JSON from the default MMKV store. If that entry is missing, empty or parses to
 * null, they open OneKeyLoginActivity and stop. Otherwise, onConfirm requests camera access
 * together with media or storage permission for the SDK level and hands the result to a works
 * permission consumer. onDismiss instead opens CameraActivity directly, passing the resource id
 * and image from the works screen's intent.
 */
package aiface.portray.callback

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.draw.WorksCameraPermissionConsumer
import com.talvoria.aiface.draw.WorksPermissionConsumer
import app.permission.PermissionRequester
import app.ixvenex.ActivityNavigator
import java.lang.ref.WeakReference

class WorksPhotoOptionListener(
    private val activity: com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
) : com.talvoria.aiface.dialog.PhotoExampleDialog.ExampleListener {
    override fun onConfirm() {
        // The !! makes a null default store throw, so MMKV has to be usable before the dialog is
        // answered.
        val mmkv = MMKV.defaultMMKV()!!
        var s = ""
        val s1 = mmkv.decodeString("userInfo", "")
        if (s1 != null) {
            s = s1
        }
        // A missing or empty userInfo entry skips the JsonUtils.fromJson call and counts as logged out.
        val user = if (s.length > 0) androidx.core.app.JsonUtils.fromJson(s, UserResultBean::class.java) else null
        // Not logged in: open the login screen instead
        if (user == null) {
            // The WeakReference is created and read immediately, so target is simply the activity
            // itself and the null check only guards that same reference.
            val target: Activity? = WeakReference<Activity>(activity).get()
            if (target != null) {
                ActivityNavigator.start(target, OneKeyLoginActivity::class.java)
            }
            return
        }
        // On API 33 and later, CAMERA is requested together with the three READ_MEDIA_*
        // permissions. Below that level it is requested with WRITE_EXTERNAL_STORAGE. Each path
        // uses its own consumer.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester(activity)
                .request(
                    "android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"
                )
                .subscribe(WorksCameraPermissionConsumer<Boolean>(activity))
        } else {
            PermissionRequester(activity).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(WorksPermissionConsumer<Boolean>(activity))
        }
    }

    override fun onDismiss() {
        val mmkv = MMKV.defaultMMKV()!!
        var s = ""
        val s1 = mmkv.decodeString("userInfo", "") ?: ""
        // This is the same login check as in onConfirm, with the null fallback applied inline on
        // the previous line.
        val user = if (s1.length > 0) androidx.core.app.JsonUtils.fromJson(s1, UserResultBean::class.java) else null
        // Not logged in: open the login screen instead
        if (user == null) {
            val target: Activity? = WeakReference<Activity>(activity).get()
            if (target != null) {
                ActivityNavigator.start(target, OneKeyLoginActivity::class.java)
            }
            return
        }
        // Missing extras become empty strings. The works screen's resId extra is forwarded under
        // the key resourceId.
        val resourceId = activity.intent.getStringExtra("resId") ?: ""
        val img = activity.intent.getStringExtra("img")
        if (img != null) {
            s = img
        }
        val intent = Intent(activity, CameraActivity::class.java)
        intent.putExtra("resourceId", resourceId)
        // originType 3 and multiplePeople false are fixed values for every launch from this
        // screen.
        intent.putExtra("originType", 3)
        intent.putExtra("img", s)
        intent.putExtra("multiplePeople", false)
        activity.startActivity(intent)
    }
}
