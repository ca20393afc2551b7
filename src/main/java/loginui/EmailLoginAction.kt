/*
 * Callback that ticks the agreement checkbox if the binding exists, then logs in through the view
 * model, turning null credentials into empty strings.
 */
package loginui

import app.databinding.EmailLoginBinding
import com.talvoria.aiface.login.EmailLoginActivity

class EmailLoginAction(private val activity: EmailLoginActivity, private val email: String?, private val password: String?) :
    Function0<Unit> {
    override fun invoke() {
        activity.binding?.let {
            it.agreeCheckBox?.setChecked(true)
        }
        activity.viewModel.loginByMail2(email ?: "", password ?: "", "")
    }
}
