/*
 * Routes both choices of the PhotoExampleDialog on VideoDetialActivity through the same login and
 * first-use checks, based on the "userInfo" and "isFirstAIFace" values stored in MMKV. Without a
 * parsed user, the one-key login screen opens. On first use, the instructions dialog opens with a
 * FirstUseDialogListener flagged false for confirm and true for dismiss. Otherwise confirm
 * requests media permissions and dismiss opens the camera.
 */
package app.callbacks

import android.app.Activity
import androidx.core.app.JsonUtils
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import app.dialog.InstructionsUseDialog
import app.ixvenex.ActivityNavigator
import java.lang.ref.WeakReference

class VideoDetailPhotoListener(
    private val activity: VideoDetialActivity
) : PhotoExampleDialog.ExampleListener {
    override fun onConfirm() {
        val userInfo = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        // The user counts as logged in only when "userInfo" is non-empty and JsonUtils.fromJson returns
        // non-null; otherwise the login screen opens.
        if ((if (userInfo.isNotEmpty()) JsonUtils.fromJson(userInfo, UserResultBean::class.java) else null) != null) {
            // isFirstAIFace defaults to true, so with no stored value the instructions dialog is
            // shown; nothing in this listener sets it to false.
            if (MMKV.defaultMMKV().decodeBool("isFirstAIFace", true)) {
                val instructionsDialog = InstructionsUseDialog(
                    activity,
                    FirstUseDialogListener(false, activity)
                )
                instructionsDialog.show()
            } else {
                activity.requestMediaPermissions()
            }
        } else {
            // The WeakReference is created and read at once while the activity is still held by
            // this listener, so get() returns it and the login screen starts from this activity.
            activity.also { activityContext ->
                WeakReference<Activity>(activityContext).get()?.let { safeContext ->
                    ActivityNavigator.start(safeContext, OneKeyLoginActivity::class.java)
                }
            }
        }
    }

    override fun onDismiss() {
        val userInfo = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        // This repeats onConfirm's login check; only the flag given to FirstUseDialogListener and
        // the final action differ.
        if ((if (userInfo.isNotEmpty()) JsonUtils.fromJson(userInfo, UserResultBean::class.java) else null) != null) {
            if (MMKV.defaultMMKV().decodeBool("isFirstAIFace", true)) {
                val instructionsDialog = InstructionsUseDialog(
                    activity,
                    FirstUseDialogListener(true, activity)
                )
                instructionsDialog.show()
            } else {
                // The camera opens directly here, with no permission request made by this
                // listener.
                activity.openCamera()
            }
        } else {
            activity.also { activityContext ->
                WeakReference<Activity>(activityContext).get()?.let { safeContext ->
                    ActivityNavigator.start(safeContext, OneKeyLoginActivity::class.java)
                }
            }
        }
    }
}
