/*
 * Handles both buttons of the video detail's more dialog, and each is gated on a stored user.
 * Confirm opens the report dialog, and cancel starts face making on the activity. The user is read
 * fresh on every press from the default MMKV store under "userInfo" and parsed as JSON. With no
 * user, either button opens one-key login instead.
 */
package app.callbacks

import androidx.core.app.JsonUtils
import app.ixvenex.ActivityNavigator
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.MoreDialog
import com.talvoria.aiface.dialog.ReportDialog
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import java.lang.ref.WeakReference

class MoreActionListener(
    private val activity: VideoDetialActivity
) : MoreDialog.MoreDialogListener {
    override fun onConfirm() {
        val mmkv: MMKV = MMKV.defaultMMKV()
        val s = mmkv.decodeString("userInfo", "") ?: ""
        // An empty stored string skips parsing and counts as no user, the same as a null parse
        // result.
        val user = if (s.length > 0) JsonUtils.fromJson(
            s,
            UserResultBean::class.java
        ) else null
        if (null == user) {
            WeakReference(activity).get()?.let {
                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
            }
        } else {
            // The report dialog gets a VideoDetailReportLambda built on this same activity.
            ReportDialog(activity, VideoDetailReportLambda(activity)).show()
        }
    }

    override fun onCancel() {
        val mmkv: MMKV = MMKV.defaultMMKV()
        val s = mmkv.decodeString("userInfo", "") ?: ""
        val user = if (s.length > 0) JsonUtils.fromJson(
            s,
            UserResultBean::class.java
        ) else null
        if (null == user) {
            WeakReference(activity).get()?.let {
                ActivityNavigator.start(it, OneKeyLoginActivity::class.java)
            }
            // Returning here keeps face making from starting for a user who is not logged in.
            return
        }
        activity.onMakeFaceClick()
    }
}
