/*
 * Handles a collect or uncollect result for the item at the fragment's clickedPosition. It closes
 * the loading dialog and shows a toast. On a collect it also marks the item and redraws its row.
 */
package app.callbacks

import app.utils.LoadingDialogManager
import toast.ToastUtils
import com.talvoria.aiface.event.CollectedRefreshEvent
import com.talvoria.aiface.home.model.CollectionBean
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus

/** CompilationListFragment — updates the collected state in the adapter after collect/uncollect. */
class CollectionStatusLambda(private val owner: CompilationListFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val result = value as CollectionBean
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // Only status 1 counts as collected; 0 or any other value takes the uncollect branch.
        if (result.status == 1) {
            // Collected
            ToastUtils.show(
                owner.getResources().getString(R.string.txt_collected_success)
            )
            // clickedPosition must still index the adapter list, otherwise get throws.
            val beautyBean = owner.adapter?.items?.get(owner.clickedPosition)
            if (beautyBean != null) {
                beautyBean.collection_status = result.status
            }
            owner.adapter?.notifyItemChanged(owner.clickedPosition)
        } else {
            // Uncollected — post a refresh event
            EventBus.getDefault().post(CollectedRefreshEvent(true))
            ToastUtils.show(
                owner.getResources().getString(R.string.txt_cancel_collected)
            )
        }
    }
}
