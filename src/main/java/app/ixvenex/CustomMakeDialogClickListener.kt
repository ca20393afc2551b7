/*
 * Dialog button handler for CustomMakeActivity that closes the dialog first and then opens the
 * app's settings screen through AppSettingsUtils.
 */
package app.ixvenex

import android.content.DialogInterface
import app.common.AppSettingsUtils
import com.talvoria.aiface.customtemplate.CustomMakeActivity

class CustomMakeDialogClickListener(private val activity: CustomMakeActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(activity)
    }
}
