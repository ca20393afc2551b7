/*
 * Binds user works into the composition grid and shows selection markers in edit mode.
 * UserWorkClickListener reads editMode and openDetail at click time.
 */
package app.mine.adapter

import android.view.View
import app.common.ImageLoader
import app.databinding.ImageItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.UserWorkBean
import com.tyginc.ushowface.R
import com.chad.library.adapter.base.BaseQuickAdapter

class UserWorkAdapter : BaseQuickAdapter<UserWorkBean, BaseViewHolder>(R.layout.composition_list_item) {
    var editMode: Boolean = false
    /**
     * Read only on click. When true, a tap opens the works detail screen instead of the video
     * list.
     */
    var openDetail: Boolean = false

    override fun convert(holder: BaseViewHolder, item: UserWorkBean) {
        val binding = ImageItemBinding.bind(holder.itemView)
        binding.chooseImage.visibility = if (editMode) View.VISIBLE else View.GONE
        // Example: result_type 0 shows img. A result_type of 1 shows result_url with the play
        // overlay. Any other value shows result_url without the overlay.
        val imgUrl = if (item.result_type == 0) item.img else item.result_url
        ImageLoader.loadUrl(context, imgUrl, binding.coverImage)
        binding.playImage.visibility = if (item.result_type == 1) View.VISIBLE else View.GONE
        binding.chooseImage.isSelected = item.isSel
        binding.rootLayout.setOnClickListener(UserWorkClickListener(this, item, holder))
    }
}
