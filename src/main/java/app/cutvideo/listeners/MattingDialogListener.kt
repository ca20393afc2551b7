/*
 * Handles a dialog button press by dismissing the dialog and then opening the app's settings
 * screen for the matting activity, whichever button was pressed.
 */
package app.cutvideo.listeners

import android.content.DialogInterface
import app.common.AppSettingsUtils
import com.talvoria.aiface.playmethod.MattingActivity

class MattingDialogListener(activity: MattingActivity) : DialogInterface.OnClickListener {
    private val activity:MattingActivity = activity
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        AppSettingsUtils.openAppSettings(activity)
    }
}
