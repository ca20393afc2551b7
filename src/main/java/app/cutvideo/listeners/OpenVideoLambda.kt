/*
 * Opens the video detail screen for one tapped item by putting it alone in the shared
 * GeometryHelper.items list, then starting VideoDetialActivity.
 */
package app.cutvideo.listeners

import com.talvoria.aiface.home.VideoDetialActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import share.GeometryHelper

/**
 * 以被点击的条目作为唯一数据打开视频详情页。
 */
class OpenVideoLambda(private val fragment: PlayFragment) : Function1<Any, Unit> {

    override fun invoke(meta: Any) {
        val aiHomeItemBean = meta as AIHomeItemBean

        val list: MutableList<AIHomeItemBean> = ArrayList()
        list.add(aiHomeItemBean)
        // The assignment replaces any earlier list, so the detail screen gets only this item.
        GeometryHelper.items = list as ArrayList<AIHomeItemBean>?
        val activity = fragment.requireActivity()
        VideoDetialActivity.startDetail(activity, 0, 2, false)

    }
}
