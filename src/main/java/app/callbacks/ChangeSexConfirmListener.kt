package app.callbacks

import android.content.DialogInterface
import com.talvoria.aiface.home.ChangeSexActivity
import app.common.AppSettingsUtils

/** ChangeSexActivity — dismisses the alert, then calls AppSettingsUtils on confirm. */
class ChangeSexConfirmListener(private val owner: ChangeSexActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The alert is dismissed before the settings screen is opened for this activity.
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(owner)
    }
}
