/*
 * A shared function that ignores its string argument, closes the loading dialog and posts a
 * refresh event for the composition lists.
 */
package app.mine

import com.talvoria.aiface.event.CompositionRefreshEvent
import app.utils.LoadingDialogManager
import org.greenrobot.eventbus.EventBus

class CompositionRefreshLambda: (String) -> Unit {

    companion object {
        /**
         * One reusable instance is enough because the lambda holds no state.
         */
        val instance = CompositionRefreshLambda()
    }

    override fun invoke(p1: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        EventBus.getDefault().post(CompositionRefreshEvent(true))
    }
}
