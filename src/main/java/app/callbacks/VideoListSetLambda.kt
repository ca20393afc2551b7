/*
 * Feeds a loaded video list to the detail screen's player, dropping null entries. It either
 * replaces the data and shows item 0, or appends while more is loading.
 */
package app.callbacks

import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean

/** VideoDetialActivity — wires the VM data to the video player view. */
class VideoListSetLambda(private val owner: VideoDetialActivity) : (List<AIHomeItemBean?>) -> Unit {
    override fun invoke(videoBeans: List<AIHomeItemBean?>) {
        val act = owner
        if (!act.isLoadingMore) {
            act.binding?.videoPlayerView?.setData(videoBeans.filterNotNull())
            // A freshly set list always starts at index 0.
            val currentPlayIndex = 0
            act.updateItemInfo(currentPlayIndex)
        } else {
            act.binding?.videoPlayerView?.addMoreData(videoBeans.filterNotNull())
        }
    }
}
