package app.mine

import android.content.Intent
import com.talvoria.aiface.mine.AccountLogOffActivity
import com.talvoria.aiface.mine.AccountSecurityActivity

/**
 * The log-off tips dialog's confirm: opens the log-off screen.
 */
class OpenLogOffLambda(private val activity: AccountSecurityActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, AccountLogOffActivity::class.java))
    }
}
