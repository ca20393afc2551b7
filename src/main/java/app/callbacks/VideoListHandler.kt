/*
 * Replaces VideoDetialActivity's player contents with a single item and moves to it.
 */
package app.callbacks

import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean

class VideoListHandler(private val activity: VideoDetialActivity) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val data = value as AIHomeItemBean
        val flatList = ArrayList<AIHomeItemBean>()
        flatList.add(data)

        activity.binding?.videoPlayerView?.let { playerView ->
            playerView.setData(flatList)
        }

        // Reset before updateItemInfo(0) so both refer to the only item, at index 0.
        activity.currentIndex = 0

        activity.binding?.videoPlayerView?.smoothScrollToPosition(0)

        activity.updateItemInfo(0)
    }
}
