/*
 * Binds home feed items to rows of the home content list layout. It fills the title and cover,
 * shows a hot icon to the left of the title when is_hot is 1, and shows the VIP marker when is_vip
 * is 1.
 */
package app.ui.adapter2

import android.view.View
import androidx.core.content.ContextCompat
import app.common.ImageLoader
import app.databinding.VideoItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.tyginc.ushowface.R

class HomeContentAdapter :
    BaseQuickAdapter<AIHomeItemBean, BaseViewHolder>(R.layout.home_content_list_item) {

    override fun convert(holder: BaseViewHolder, item: AIHomeItemBean) {
        // The binding is rebuilt from the recycled item view on every convert call, so nothing
        // from a previous item is kept in the adapter.
        val binding: VideoItemBinding = VideoItemBinding.bind(holder.itemView)
        // 设置标题文本
        binding.titleTextView.text = item.title

        // 加载图片
        ImageLoader.loadUrl(context, item.img, binding.coverImageView)

        // 根据 is_hot 控制标题左侧热门图标
        if (item.is_hot==1) {
            binding.titleTextView.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(context,R.mipmap.icon_fir), null, null, null
            )
        } else {
            binding.titleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, null, null
            )
        }

        // 根据 isVip 控制 vipImageView 可见性
        if (item.is_vip==1) {
            // Both branches set visibility because row views are reused. Without the GONE branch,
            // a non-VIP item placed in a recycled row would still show the marker from an earlier
            // VIP item.
            binding.vipImageView.visibility = View.VISIBLE
        } else {
            binding.vipImageView.visibility = View.GONE
        }
    }


}
