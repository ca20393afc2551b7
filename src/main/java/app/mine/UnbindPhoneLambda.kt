package app.mine

import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.BindPhoneActivity

/**
 * Runs once the phone number is unbound: the stored user is fetched again, and the screen's onSuccess
 * then posts the login event and closes it.
 */
class UnbindPhoneLambda(private val activity: BindPhoneActivity) : (String) -> Unit {
    override fun invoke(result: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        activity.viewModel.fetchUserInfo(false)
    }
}
