/*
 * Binds collection detail attachments. Each cover is loaded with Glide, from a local file when
 * is_encrypt is 1 and from the url otherwise. A blur is added for marked items when the user is
 * not VIP. The collected badge shows only when collection_status is 1.
 */
package app.mine.adapter

import android.view.View
import android.widget.ImageButton
import androidx.constraintlayout.utils.widget.ImageFilterView
import app.cast.VipUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.model.AttachsBean
import com.tyginc.ushowface.R
import com.chad.library.adapter.base.BaseQuickAdapter
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

class CollectDetailAdapter : BaseQuickAdapter<AttachsBean, BaseViewHolder>(R.layout.collect_detial_list_item) {
    override fun convert(holder: BaseViewHolder, item: AttachsBean) {
        val coverImageView = holder.getView<ImageFilterView>(R.id.iv_cover)
        val likeView = holder.getView<ImageButton>(R.id.iv_collected)
        // Marked items (is_mark 1) get a blur of radius 25 unless the user is VIP.
        if (VipUtils.isVip() || item.is_mark != 1) {
            if (item.is_encrypt == 1) {
                // When is_encrypt is 1, url is wrapped in File, so Glide reads it as a local path
                // and not as a web address.
                Glide.with(context).load(File(item.url)).into(coverImageView)
            } else {
                Glide.with(context).load(item.url).into(coverImageView)
            }
        } else {
            if (item.is_encrypt == 1) {
                Glide.with(context).load(File(item.url))
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25))).into(coverImageView)
            } else {
                Glide.with(context).load(item.url)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25))).into(coverImageView)
            }
        }
        // The badge is set on every bind, both shown and hidden, so a recycled row never keeps the
        // badge from an earlier item.
        likeView.visibility = if (item.collection_status == 1) View.VISIBLE else View.GONE
    }
}
