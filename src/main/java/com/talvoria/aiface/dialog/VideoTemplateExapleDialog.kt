/*
 * Shows a bottom sheet with a three-column grid of cover images, each item being a URL string
 * loaded into the row's image view. createContentView inflates the binding, and onContentReady
 * then wires the binding, grid, spacing and adapter and pins the window to the bottom. The adapter
 * is created with no items.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.common.ImageLoader
import app.common.ScreenUtil
import app.databinding.PhotoFrameBinding
import app.databinding.VideoTemplateExampleBinding
import decoration.GridSpaceDecoration

class VideoTemplateExapleDialog(activity: Activity, @JvmField val listener:()->Unit) : BottomDialog(activity) {

    var binding: VideoTemplateExampleBinding? = null
    /**
     * Assigned only in onContentReady, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter:CoverImageAdapter
    override fun createContentView(): View {
        binding = VideoTemplateExampleBinding.inflate(layoutInflater)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onContentReady() {
        binding?.lifecycleOwner = activity as? LifecycleOwner
        // The close and confirm clicks the binding wires read the dialog from it.
        binding?.setDialog(this)
        disableCancel()

        binding?.templateList?.layoutManager = GridLayoutManager(context, 3)
        // The span count 3 matches the GridLayoutManager, so the 10 dp spacing is worked out per
        // column of the same grid.
        binding?.templateList?.addItemDecoration(GridSpaceDecoration(3, ScreenUtil.dpToPx(context, 10f), false))
        adapter = CoverImageAdapter()
        binding?.templateList?.adapter = adapter

        // The attributes are edited and then set back on the window, because setAttributes is what
        // applies the new gravity.
        val attr = window?.attributes
        attr?.gravity = Gravity.BOTTOM
        window?.attributes = attr
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }

    class CoverImageAdapter: BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_img_list_item) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Binds the row view inflated from dialog_img_list_item; the URL string is the whole
            // item.
            val binding = PhotoFrameBinding.bind(holder.itemView)
            ImageLoader.loadUrl(context, item, binding.ifvConver)
        }
    }
}
