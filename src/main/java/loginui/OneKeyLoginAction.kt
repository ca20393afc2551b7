/*
 * Callback that ticks the agreement checkbox when the binding exists, then starts sign-in on the
 * activity.
 */
package loginui

import app.databinding.OneKeyLoginBinding
import com.talvoria.aiface.login.OneKeyLoginActivity

class OneKeyLoginAction(private val activity: OneKeyLoginActivity) : Function0<Unit> {
    override fun invoke() {
        activity.binding?.let {
            it.agreementCheck?.setChecked(true)
        }
        activity.startSignIn()
    }
}
