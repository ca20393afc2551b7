/*
 * Dialog button handler for VideoDetialActivity: it closes the dialog, then opens the app settings
 * through AppSettingsUtils.
 */
package app.callbacks

import android.content.DialogInterface
import app.common.AppSettingsUtils
import com.talvoria.aiface.home.VideoDetialActivity

class VideoDetailDismissListener(private val activity: VideoDetialActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(activity)
    }
}
