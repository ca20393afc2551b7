/*
 * Handles both outcomes of the photo example dialog by first checking for a stored login. The user
 * JSON saved under "userInfo" in MMKV is parsed, and a missing or empty value sends the user to
 * the one-key login screen. When a user is present, the first-run flag "isFirstAIFace" (true when
 * unset) decides between showing the instructions dialog and going straight on. Confirm goes on to
 * the permission request and dismiss goes on to opening the camera. The two paths give
 * FirstRunPermissionCallback different flags: false on confirm and true on dismiss.
 */
package app.mine

import com.tencent.mmkv.MMKV
import app.ixvenex.ActivityNavigator
import app.dialog.InstructionsUseDialog
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.aiface.mine.model.UserResultBean
import java.lang.ref.WeakReference

class LoginCheckCallback(
    private val activity: MyCompositionVideoListActivity
) : PhotoExampleDialog.ExampleListener {
    override fun onConfirm() {
        val userInfoString = MMKV.defaultMMKV().decodeString("userInfo", "")
        // A null or empty string skips parsing, so userBean is null and login is required.
        val userBean = if ((userInfoString?.length ?: 0) > 0) {
            androidx.core.app.JsonUtils.fromJson(userInfoString, UserResultBean::class.java)
        } else {
            null
        }
        if (userBean == null) {
            WeakReference(activity).get()?.let {
                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
            }
        } else {
            if (MMKV.defaultMMKV().decodeBool("isFirstAIFace", true)) {
                InstructionsUseDialog(activity, FirstRunPermissionCallback(false, activity)).show()
            } else {
                MyCompositionVideoListActivity.requestPermissions(activity)
            }
        }
    }

    override fun onDismiss() {
        val userInfoString = MMKV.defaultMMKV().decodeString("userInfo", "")
        val userBean = if ((userInfoString?.length ?: 0) > 0) {
            androidx.core.app.JsonUtils.fromJson(userInfoString, UserResultBean::class.java)
        } else {
            null
        }
        if (userBean == null) {
            WeakReference(activity).get()?.let {
                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
            }
        } else {
            if (MMKV.defaultMMKV().decodeBool("isFirstAIFace", true)) {
                InstructionsUseDialog(activity, FirstRunPermissionCallback(true, activity)).show()
            } else {
                MyCompositionVideoListActivity.openCamera(activity)
            }
        }
    }

}
