/*
 * Applies a collect or uncollect result to CompilationViewPagerActivity. The status sets the
 * selected state of btnNext and picks the toast, the loading dialog closes, and a
 * CompilationItemRefreshEvent goes out so EventBus subscribers can update the same item.
 */
package app.callbacks

import com.talvoria.aiface.event.CompilationItemRefreshEvent
import com.talvoria.aiface.home.CompilationViewPagerActivity
import com.talvoria.aiface.home.model.CollectionBean
import com.tyginc.ushowface.R
import app.databinding.CompilationViewPagerActivityBinding
import app.utils.LoadingDialogManager
import toast.ToastUtils
import org.greenrobot.eventbus.EventBus

class CollectionResultHandler(private val activity: CompilationViewPagerActivity) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val bean = value as CollectionBean
        val status = bean.status
        // Only status 1 counts as collected; every other value, including 0, takes the cancel
        // branch.
        val isCollected = status == 1

        (activity.binding as CompilationViewPagerActivityBinding).btnNext.isSelected = isCollected

        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()

        if (isCollected) {
            ToastUtils.show(activity.resources.getString(R.string.txt_collected_success))
        } else {
            ToastUtils.show(activity.resources.getString(R.string.txt_cancel_collected))
        }

        // A null id is sent as an empty string, so the event never carries null.
        val id = bean.id ?: ""
        EventBus.getDefault().post(CompilationItemRefreshEvent(id, bean.status))
    }
}
