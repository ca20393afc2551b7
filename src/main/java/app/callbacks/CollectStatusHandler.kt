/*
 * Applies a collect status to the video detail screen. It shows a toast, sets the more button's
 * selected state, copies the status into matching items of the player's list, and posts events.
 */
package app.callbacks

import toast.ToastUtils
import com.talvoria.aiface.event.CollectEvent
import com.talvoria.aiface.event.CollectedRefreshEvent
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.CollectionBean
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus

class CollectStatusHandler(
    private val activity: VideoDetialActivity
) : (CollectionBean) -> Unit {
    override fun invoke(bean: CollectionBean) {
        // Only status 1 counts as collected. Any other value is handled as a cancel and also posts
        // CollectedRefreshEvent(true).
        if (bean.status == 1) {
            ToastUtils.show(
                activity.resources.getString(R.string.txt_collected_success)
            )
        } else {
            EventBus.getDefault().post(CollectedRefreshEvent(true))
            ToastUtils.show(
                activity.resources.getString(R.string.txt_cancel_collected)
            )
        }
        activity.binding.moreButton.isSelected = bean.status == 1
        activity.binding?.videoPlayerView?.dataList?.let { alist ->
            alist.forEach {
                // Each item id is converted with toString before it is compared with bean.id, and
                // every matching item is updated, not just the first.
                if (it.id.toString() == bean.id) {
                    it.collection_status = bean.status
                }
            }
            // CollectEvent is posted only when the player's list exists and is non-empty.
            if (alist.isNotEmpty()) {
                alist[activity.currentIndex].collection_status
                bean.status
                EventBus.getDefault().post(CollectEvent(bean))
            }
        }
    }
}
