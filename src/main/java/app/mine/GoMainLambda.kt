package app.mine

import android.content.Intent
import app.utils.LoadingDialogManager
import appbase.AppContext
import com.talvoria.aiface.MainActivity

/**
 * After the account is logged off: back to a fresh main screen, every other screen closed.
 */
class GoMainLambda : (String) -> Unit {
    override fun invoke(result: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        val intent = Intent(AppContext.context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        AppContext.context.startActivity(intent)
    }

    companion object {
        @JvmField
        val instance = GoMainLambda()
    }
}
