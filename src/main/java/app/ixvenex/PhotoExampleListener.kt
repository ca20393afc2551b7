/*
 * Decides what follows the photo example dialog. A user with no stored login info is sent to
 * login, a first-time user sees the instructions dialog, and anyone else goes straight on. Confirm
 * leads to the media permission request and dismiss leads to the camera. The FirstRunConsentLambda
 * flag carries that same choice through the instructions dialog.
 */
package app.ixvenex

import androidx.core.app.JsonUtils
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import app.dialog.InstructionsUseDialog
import java.lang.ref.WeakReference

class PhotoExampleListener(private val activity: CustomMakeActivity): PhotoExampleDialog.ExampleListener {
    override fun onConfirm() {
        val userInfoJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        // An empty stored string skips JsonUtils.fromJson and counts as logged out.
        val userData = if (userInfoJson.isNotEmpty()) JsonUtils.fromJson(userInfoJson, UserResultBean::class.java) else null
        // Not logged in: go to login first
        if (userData == null) {
            // The weak reference is made and read at once while the field still holds the
            // activity, so the login screen is started from that activity.
            WeakReference(activity).get()?.let { ActivityNavigator.start(it, OneKeyLoginActivity::class.java) }
            return
        }
        // The key defaults to true, so the instructions keep showing until FirstRunConsentLambda
        // stores false.
        if (MMKV.defaultMMKV().decodeBool("isFirstAIFace", true)) {
            InstructionsUseDialog(activity, FirstRunConsentLambda(false, activity)).show()
            return
        }
        CustomMakeActivity.requestMediaPermissions(activity)
    }

    override fun onDismiss() {
        // This is the same login check as in onConfirm and reads the same MMKV key.
        val userInfoJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        val userData = if (userInfoJson.isNotEmpty()) JsonUtils.fromJson(userInfoJson, UserResultBean::class.java) else null
        if (userData == null) {
            WeakReference(activity).get()?.let { ActivityNavigator.start(it, OneKeyLoginActivity::class.java) }
            return
        }
        if (MMKV.defaultMMKV().decodeBool("isFirstAIFace", true)) {
            // Passing true makes a positive answer open the camera, matching the direct path
            // below.
            InstructionsUseDialog(activity, FirstRunConsentLambda(true, activity)).show()
            return
        }
        CustomMakeActivity.openCameraActivity(activity)
    }

}
