/*
 * Closes the dialog and opens the app's settings screen through the activity's launcher; nothing
 * launches when that launcher is null.
 */
package app.callback

import android.content.DialogInterface
import app.common.AppSettingsUtils
import com.talvoria.aiface.guide.CameraActivity

class CameraSettingsDialogListener(private val target: CameraActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val intent = AppSettingsUtils.appSettingsIntent(target)
        val launcher = target.casesLauncher
        launcher?.launch(intent, null)
    }
}
