/*
 * Hands the filtered list to the player: it replaces the data and shows item 0, or appends while
 * more is loading.
 */
package app.callbacks

import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean

/** Only show videos that have status == 2. */
class VideoStatusFilterLambda(private val owner: VideoDetialActivity) : (List<AIHomeItemBean>) -> Unit {
    override fun invoke(videoBeans: List<AIHomeItemBean>) {
        var displayList: List<AIHomeItemBean> = emptyList()
        for (bean in videoBeans) {
            if (bean.status == 2) {
                // The shared empty list is swapped for an ArrayList at the first match, so the
                // cast below can add to it. With no match, an empty list is passed on.
                if (displayList.isEmpty()) {
                    displayList = ArrayList()
                }
                (displayList as MutableList<AIHomeItemBean>).add(bean)
            }
        }
        val act = owner
        if (!act.isLoadingMore) {
            act.binding?.videoPlayerView?.setData(displayList)
            act.updateItemInfo(0)
        } else {
            act.binding?.videoPlayerView?.addMoreData(displayList)
        }
    }
}
