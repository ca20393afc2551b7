/*
 * Opens the video detail screen when a list item on the portrait detail screen is tapped.
 */
package aiface.portray.callback

import android.view.View
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.chad.library.adapter.base.BaseQuickAdapter as e_2
import com.chad.library.adapter.base.listener.OnItemClickListener as d_2
import share.GeometryHelper

class VideoDetailItemClickListener(
    private val activity: PortrayPersonDetialActivity
) : d_2 {
    override fun onItemClick(adapter: e_2<*, *>, view: View, position: Int) {
        // Before the screen is started, the adapter's whole list is placed in the shared
        // GeometryHelper.items, and the tapped position is passed as the index. The cast assumes
        // the adapter holds AIHomeItemBean.
        @Suppress("UNCHECKED_CAST")
        GeometryHelper.items = adapter.data as ArrayList<AIHomeItemBean>
        VideoDetialActivity.startDetail(activity, position, 2, false, originType = 3)
    }
}
