/*
 * Pager adapter that loads each attachment into iv_cover with Glide, blurred for non-VIP users on
 * marked items.
 */
package app.ui.adapter3

import android.widget.ImageView
import app.cast.VipUtils
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.model.AttachsBean
import com.tyginc.ushowface.R
import java.io.File

class CompilationPagerAdapter : BaseQuickAdapter<AttachsBean, BaseViewHolder>(R.layout.compilation_viewpager_list_item) {

    override fun convert(holder: BaseViewHolder, item: AttachsBean) {
        val ivCover = holder.getView<ImageView>(R.id.iv_cover)
        // Blur at radius 25 applies only when the user is not VIP and is_mark is 1; a VIP user
        // sees every item sharp.
        if (!VipUtils.isVip() && item.is_mark == 1) {
            // When is_encrypt is 1, the url is loaded as a local file path and must not be null;
            // otherwise it is passed to Glide as is.
            if (item.is_encrypt == 1) {
                Glide.with(context).load(File(item.url!!))
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25))).into(ivCover)
            } else {
                Glide.with(context).load(item.url)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25))).into(ivCover)
            }
        } else {
            if (item.is_encrypt == 1) {
                Glide.with(context).load(File(item.url!!)).into(ivCover)
            } else {
                Glide.with(context).load(item.url).into(ivCover)
            }
        }
    }

}
