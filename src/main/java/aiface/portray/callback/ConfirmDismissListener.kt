/*
 * Dialog button handler that closes the dialog, then opens the app's settings screen from the
 * works detail activity.
 */
package aiface.portray.callback

import android.content.DialogInterface
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import app.common.AppSettingsUtils

/**
 * 确认消失
 */
class ConfirmDismissListener(
        private val activity: PortrayPersonWorksDetialActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismissing first means the dialog is already closed before the settings screen starts.
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(activity)
    }
}
