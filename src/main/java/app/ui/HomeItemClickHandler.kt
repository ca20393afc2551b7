/*
 * Routes taps on home-list items by item type. Type 4 opens the portrait detail screen with the
 * item id as the "id" extra. Every other type hands the adapter's whole list and the tapped
 * position to the video detail screen. The host must be AIHomeListFragment2, whose activity
 * launches both screens.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import share.GeometryHelper
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.home.AIHomeListFragment2
import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean

class HomeItemClickHandler(private val host: Any) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = host as AIHomeListFragment2
        val bean = adapter.getItem(position) as AIHomeItemBean
        if (bean.type == 4) {
            val context: Context = fragment.requireActivity()
            val id = bean.id.toString()
            val intent = Intent(context, PortrayPersonDetialActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        } else {
            // The full list is published first so that the position passed below points into the
            // same list.
            GeometryHelper.items = adapter.data
            val activity = fragment.requireActivity()
            VideoDetialActivity.startDetail(activity, position, bean.type, false, isMyTemp = false)
        }
    }

}
