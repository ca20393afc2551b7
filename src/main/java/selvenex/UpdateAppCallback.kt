/*
 * Shows the update dialog with the fetched update info when its version code is higher than the
 * installed app's version code.
 */
package selvenex

import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.dialog.UpdateAppDialog
import com.talvoria.aiface.model.UpdateAppBean
import app.common.AppVersionUtil

public class UpdateAppCallback(pa: MainActivity) :
    Function1<Any?, Unit> {
    @Override
    public override fun invoke(value: Any?) {
        val it = value as UpdateAppBean?
        val currentVersion = AppVersionUtil.getVersionCode(this@UpdateAppCallback.activity)
        // A null bean counts as version 0. For example, version_code 12 against installed 10 shows
        // the dialog, while 10 against 10 does not.
        if ((it?.version_code ?: 0) > currentVersion) {
            val updateDialog = UpdateAppDialog(this@UpdateAppCallback.activity)
            updateDialog.show()
            if (it != null) {
                updateDialog.showUpdateInfo(it)
            }
        }
    }

    public val activity: MainActivity
    init {
        activity = pa
    }
}
