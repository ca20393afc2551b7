package app.callbacks

import android.app.Activity
import android.content.DialogInterface
import app.common.AppSettingsUtils

/** ChangeSexActivity, ChangeYoungActivity — dismisses the alert, then calls AppSettingsUtils on confirm. */
class ChangeSexConfirmListener(private val owner: Activity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The alert is dismissed before the settings screen is opened for this activity.
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(owner)
    }
}
