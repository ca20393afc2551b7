/*
 * Callback that ticks the agreement checkbox if bound, then passes phone and code to the
 * presenter's loginByMail2; nothing is sent without a presenter.
 */
package loginui

import com.talvoria.aiface.login.PhoneLoginDialog

class PhoneLoginAction(private val dialog: PhoneLoginDialog, private val phone: String, private val code: String) :
    Function0<Unit> {
    override fun invoke() {
        dialog.binding?.let {
            it.cbAgree?.setChecked(true)
        }
        dialog.presenter?.loginByMail2(
            phone, code,
            ""
        )
    }
}
