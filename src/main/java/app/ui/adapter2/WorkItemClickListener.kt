/*
 * Toggles a banner work's selection when its page is tapped, then refreshes that page and notifies
 * the banner's callback.
 */
package app.ui.adapter2

import android.view.View
import com.talvoria.aiface.mine.model.UserWorkBean

class WorkItemClickListener(
    val work: UserWorkBean?,
    val adapter: PortrayBannerAdapter,
    val position: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // 选中状态切换
        work?.isSel = !(work?.isSel ?: true)

        // 标记该位置刷新
        adapter.notifyItemChanged(position)

        // 回调点击事件
        adapter.onItemClick.invoke()
    }
}
