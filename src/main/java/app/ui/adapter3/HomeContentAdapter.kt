/*
 * List adapter for home items, showing a cover image, a title, a VIP or free badge and a video
 * marker.
 */
package app.ui.adapter3

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.common.ImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.tyginc.ushowface.R

class HomeContentAdapter : BaseQuickAdapter<AIHomeItemBean, BaseViewHolder>(R.layout.home_content_list_item) {

    override fun convert(holder: BaseViewHolder, item: AIHomeItemBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val ifvConver = holder.getView<ImageFilterView>(R.id.ifv_conver)
        val ivVip = holder.getView<ImageView>(R.id.iv_vip)
        val ivVideo = holder.getView<ImageView>(R.id.iv_video)

        ImageLoader.loadUrl(context, item.img, ifvConver)
        // The title is hidden when it is null or empty; each branch sets visibility so recycled
        // rows never keep a previous item's state.
        if (item.title != null && item.title!!.isNotEmpty()) {
            tvTitle.visibility = View.VISIBLE
        } else {
            tvTitle.visibility = View.GONE
        }
        tvTitle.text = item.title
        // The badge is always shown: the VIP icon when is_vip is 1, the free icon otherwise.
        ivVip.visibility = View.VISIBLE
        if (item.is_vip == 1) {
            ivVip.setImageResource(R.mipmap.icon_mine_vip)
        } else {
            ivVip.setImageResource(R.mipmap.icon_xian_free)
        }
        // The video marker appears only for type 1.
        ivVideo.visibility = if (item.type == 1) View.VISIBLE else View.GONE
    }
}
