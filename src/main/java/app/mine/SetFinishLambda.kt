/*
 * A completion callback that hides the loading dialog and closes the settings activity, ignoring
 * its string argument.
 */
package app.mine

import com.talvoria.aiface.mine.SetActivity
import app.utils.LoadingDialogManager

class SetFinishLambda(
    private val activity: SetActivity
): (String) -> Unit {
    override fun invoke(p1: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        activity.finish()
    }
}
