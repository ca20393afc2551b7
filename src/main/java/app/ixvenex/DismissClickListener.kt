package app.ixvenex

import android.content.DialogInterface
import app.common.AppSettingsUtils

class DismissClickListener(private val fragment: CustomTemplateFragment) : DialogInterface.OnClickListener {

    /**
     * This method will be invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which  The button that was clicked (e.g.
     * [DialogInterface.BUTTON1]) or the position
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismisses first so the dialog is gone before the app settings screen opens. The settings
        // screen needs a fragment that is still attached.
        dialog.dismiss()
        AppSettingsUtils.openAppSettings(fragment.requireContext())
    }
}
