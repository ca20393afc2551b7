/*
 * Refreshes the home fragment's VIP banner once the dialog it watches is dismissed.
 */
package app.callbacks

import android.content.DialogInterface

class HomeDialogDismissListener(
    private val owner: HomeFragment
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        owner.refreshVipBanner()
    }
}
