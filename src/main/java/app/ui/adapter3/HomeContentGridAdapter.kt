/*
 * Grid adapter that binds home items through VideoItemBinding: title, cover, a hot icon and a VIP
 * badge.
 */
package app.ui.adapter3

import android.view.View
import androidx.core.content.ContextCompat
import app.common.ImageLoader
import app.databinding.VideoItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.tyginc.ushowface.R

class HomeContentGridAdapter : BaseQuickAdapter<AIHomeItemBean, BaseViewHolder>(R.layout.home_content_list_item) {
    override fun convert(holder: BaseViewHolder, item: AIHomeItemBean) {
        // The binding is recreated from the item view on each convert call.
        VideoItemBinding.bind(holder.itemView).apply {
            titleTextView.text = item.title
            ImageLoader.loadUrl(context, item.img, coverImageView)
            // When is_hot is 1, the icon goes at the title's left; otherwise every compound
            // drawable is cleared so a recycled view loses it.
            if (item.is_hot == 1) {
                val icFir = ContextCompat.getDrawable(context, R.mipmap.icon_fir)
                titleTextView.setCompoundDrawablesWithIntrinsicBounds(icFir, null, null, null)
            } else {
                titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            // The VIP badge shows only when is_vip is 1.
            vipImageView.visibility = if (item.is_vip == 1) View.VISIBLE else View.GONE
        }
    }
}
