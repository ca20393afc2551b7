/*
 * Click handler for a dialog: whichever button it is attached to, it closes the dialog and then
 * opens this app's system settings page.
 */
package aiface.portray.callback

import android.content.DialogInterface
import app.common.AppSettingsUtils
import com.talvoria.aiface.draw.PortrayPersonDetialActivity

class PortrayConfirmDialogListener(
    private val activity: PortrayPersonDetialActivity
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        AppSettingsUtils.openAppSettings(activity)
    }
}
