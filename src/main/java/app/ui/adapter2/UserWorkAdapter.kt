/*
 * Binds a user's works to the same row layout that the home feed uses. It sets the title with no
 * icon and shows the VIP marker from is_vip. For a non-VIP user viewing VIP content, the result
 * image is blurred; otherwise it is loaded as is.
 */
package app.ui.adapter2

import android.view.View
import app.cast.VipUtils
import app.common.ImageLoader
import app.databinding.VideoItemBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.UserWorkBean
import com.tyginc.ushowface.R

class UserWorkAdapter: BaseQuickAdapter<UserWorkBean, BaseViewHolder>(R.layout.home_content_list_item) {
    override fun convert(holder: BaseViewHolder, item: UserWorkBean) {
        val binding: VideoItemBinding = VideoItemBinding.bind(holder.itemView)
        // 设置标题文本
        binding.titleTextView.text = item.title
        // Works never show the hot icon, so all compound drawables on the title are cleared here.
        binding.titleTextView.setCompoundDrawables(
            null, null, null, null
        )

        // 加载图片
        ImageLoader.loadUrl(context, item.img, binding.coverImageView)

        // 根据 is_vip 控制 vipImageView 可见性
        binding.vipImageView.visibility = if (item.is_vip == 1) View.VISIBLE else View.GONE

        // 如果当前用户不是VIP 且 该内容是VIP专属，使用模糊图片
        if (!VipUtils.isVip() && item.is_vip == 1) {
            // This is the case where VipUtils reports a non-VIP user and the work has is_vip 1.
            // The result is loaded with a blur radius of 25 into the cover view.
            Glide.with(context)
                .load(item.result_url)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                .into(binding.coverImageView)
        } else {
            // 加载正常图片
            ImageLoader.loadUrl(context, item.result_url, binding.coverImageView)
        }
    }
}
