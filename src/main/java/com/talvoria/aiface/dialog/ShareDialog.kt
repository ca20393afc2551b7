/*
 * Shows a dialog pinned to the bottom of the window with a horizontal row of five share targets.
 * Each target holds an id, an icon and a label. createContentView inflates the binding.
 * onContentReady then builds the list, gives item clicks to an ActivityCallbackAdapter wrapping
 * this dialog, and moves the window gravity to the bottom. ShareItemAdapter draws each entry as an
 * icon above its label.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.databinding.FrameTextBinding
import app.databinding.ShareDialogBinding
import com.chad.library.adapter.base.BaseQuickAdapter as e_2
import app.dialog.ActivityCallbackAdapter

class ShareDialog(activity: Activity) : BottomDialog(activity) {

    /**
     * Null until createContentView runs. onContentReady reaches it only through safe calls, so
     * those steps do nothing if it is still null.
     */
    private var binding: ShareDialogBinding? = null

    override fun createContentView(): View {
        binding = ShareDialogBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onContentReady() {
        super.onContentReady()
        binding?.shareList?.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        val shareAdapter = ShareItemAdapter()
        binding?.shareList?.adapter = shareAdapter

        shareAdapter.setOnItemClickListener(ActivityCallbackAdapter(this))

        // Insertion order here is the left-to-right order on screen. The id strings are stored on
        // each Item beside its icon and label.
        val shareList = mutableListOf<Item>().apply {
            add(Item("WX_CIRCLE", R.mipmap.icon_share_wx_circle, "朋友圈"))
            add(Item("WECHAT", R.mipmap.icon_share_wechat, "微信"))
            add(Item("DOUYIN", R.mipmap.icon_share_douyin, "抖音"))
            add(Item("QQ", R.mipmap.icon_share_qq, "QQ"))
            add(Item("COPY", R.mipmap.icon_share_copy_url, "复制链接"))
        }

        shareAdapter.addData(shareList)

        // The attributes are read, changed and then set back on the window so that the new gravity
        // takes effect.
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        binding?.dialog = this
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = Unit

    override fun onViewAttached() = Unit

    data class Item(
        var id: String,
        @DrawableRes
        var icon: Int,
        var text: String
    )

    class ShareItemAdapter : e_2<Item, BaseViewHolder>(R.layout.share_list_item) {

        override fun convert(holder: BaseViewHolder, item: Item) {
            // Binds the item layout again on each call instead of keeping the binding in the
            // holder.
            val viewBinding = FrameTextBinding.bind(holder.itemView)
            // Sets only the top drawable, which places the icon above the label at the drawable's
            // intrinsic size.
            viewBinding.tvItem.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(context, item.icon),
                null,
                null
            )
            viewBinding.tvItem.text = item.text
        }
    }
}
