/*
 * Supplies the pages of a banner that shows a user's works. onCreateHolder inflates each page and
 * resolves its views into a ThumbItemBinding. onBindView marks the page selected from isSel and
 * blurs VIP-only results for non-VIP users. It also attaches a WorkItemClickListener, which
 * toggles the selection, refreshes the page and then calls onItemClick.
 */
package app.ui.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.cast.VipUtils
import app.common.ImageLoader
import app.databinding.ThumbItemBinding
import jp.wasabeef.glide.transformations.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvoria.aiface.mine.model.UserWorkBean
import com.tyginc.ushowface.R
import com.youth.banner.adapter.BannerAdapter

/**
 * Banner适配器
 * @param context 上下文
 * @param dataList 数据列表
 * @param onItemClick 条目点击事件
 * @property datas 数据列表
 */
class PortrayBannerAdapter(
    val context: Context,
    dataList: MutableList<UserWorkBean>,
    val onItemClick: () -> Unit
) : BannerAdapter<UserWorkBean, PortrayBannerAdapter.PortrayBannerHolder>(dataList) {

    /**
     * Read-only view of the banner library's backing list, which is the list passed in as
     * dataList.
     */
    val datas: List<UserWorkBean>
        get() = mDatas

    override fun onCreateHolder(
        parent: ViewGroup?,
        viewType: Int
    ): PortrayBannerHolder {
        val inflater = LayoutInflater.from(context)
        // Passing the parent with attachToRoot false lets the layout params come from the parent
        // while leaving the banner to add the view itself.
        val view = inflater.inflate(R.layout.portray_banner_view, parent, false)
        return PortrayBannerHolder(view)
    }

    override fun onBindView(
        holder: PortrayBannerHolder?,
        data: UserWorkBean?,
        position: Int,
        size: Int
    ) {
        // There are two cases. A non-VIP user viewing a work whose is_vip is 1 gets the badge and
        // a blurred result. Every other combination, including a VIP user on a VIP work, gets the
        // plain result with no badge.
        val isVip = VipUtils.isVip()
        holder?.binding?.imageView?.isSelected = data?.isSel ?: false
        // A null item counts as non-VIP content (0), so it always takes the plain branch.
        val isVip1: Int = data?.is_vip ?: 0
        if (!isVip && isVip1 == 1) {
            holder?.binding?.imageBadge?.visibility = View.VISIBLE
            holder?.binding?.imageFilter?.let {
                Glide.with(context)
                    .load(data?.result_url)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                    .into(it)
            }
        } else {
            holder?.binding?.imageBadge?.visibility = View.GONE
            holder?.binding?.imageFilter?.let { ImageLoader.loadUrl(context, data?.result_url, it) }
        }
        // 添加点击事件监听
        holder?.binding?.root?.setOnClickListener(
            WorkItemClickListener(
                data,
                this,
                position
            )
        )
    }


    /**
     * Banner ViewHolder
     * @property binding ViewBinding
     */
    class PortrayBannerHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * Built once per holder in init, so binding does not repeat the child view lookups for
         * every page.
         */
        val binding: ThumbItemBinding

        init {
            // 依次查找子控件，缺失时报告缺失控件的 ID
            var missingId = R.id.ifv_conver
            var found: ThumbItemBinding? = null
            val coverView: ImageFilterView? = ViewBindings.findChildViewById(view, R.id.ifv_conver)
            if (coverView != null) {
                missingId = R.id.iv_portray_choose
                val chooseView: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_portray_choose)
                if (chooseView != null) {
                    missingId = R.id.iv_vip
                    val vipView: ImageView? = ViewBindings.findChildViewById(view, R.id.iv_vip)
                    if (vipView != null) {
                        // The root is cast to FrameLayout, so the portray_banner_view layout must
                        // have a FrameLayout as its root, or this line throws ClassCastException.
                        found = ThumbItemBinding(view as FrameLayout, coverView, chooseView, vipView)
                    }
                }
            }
            if (found == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            binding = found
        }
    }
}
