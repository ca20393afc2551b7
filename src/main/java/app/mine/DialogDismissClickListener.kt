/*
 * A dialog button handler that closes the dialog and then opens the app's system settings page.
 */
package app.mine

import android.content.DialogInterface
import app.common.AppSettingsUtils

class DialogDismissClickListener(
    private val fragment: MineFragment
): DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        // requireContext throws if the fragment is no longer attached.
        AppSettingsUtils.openAppSettings(fragment.requireContext())
    }
}
