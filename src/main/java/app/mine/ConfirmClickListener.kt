/*
 * Dialog button handler that dismisses the dialog and opens the app's system settings for the
 * given activity.
 */
package app.mine

import android.content.DialogInterface
import app.common.AppSettingsUtils
import com.talvoria.aiface.mine.MyCompositionVideoListActivity

class ConfirmClickListener(private val activity: MyCompositionVideoListActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        AppSettingsUtils.openAppSettings(activity)
    }
}
