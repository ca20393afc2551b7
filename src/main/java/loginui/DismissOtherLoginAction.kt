/*
 * Callback that closes the given OtherLoginDialog when invoked.
 */
package loginui

import com.talvoria.aiface.login.OtherLoginDialog

class DismissOtherLoginAction(private val dialog: OtherLoginDialog) : Function0<Unit> {
    override fun invoke() {
        dialog.dismiss()
    }
}
