/*
 * Binds the user's material list into avatar cells, where one kind of entry is an add placeholder
 * and the rest are real images. Real images load from a URL or a local file. They show a delete
 * badge in delete mode, and in normal mode they show a selection border. Tapping an image runs
 * onSelect, which rewrites isSel across the data, redraws the list and then calls the listener.
 * The host must call setListener for add, delete and select events to reach it.
 */
package app.mine.adapter

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import app.click.ItemClickListener
import app.click.MaterialClickListener
import app.common.ImageLoader
import app.databinding.AvatarItemBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import java.io.File

class MineMaterialAdapter: BaseQuickAdapter<MineMaterialItem, BaseViewHolder>(R.layout.mine_material_list_item) {
    /**
     * 素材的添加、删除和选中回调
     */
    interface MaterialActionListener {
        fun onAddClick(item: MineMaterialItem)
        fun onDeleteClick(item: MineMaterialItem)
        fun onSelect(item: MineMaterialItem)
    }

    /**
     * Stays null until setListener is called, so every caller checks it before use.
     */
    private var listener: MaterialActionListener? = null

    fun setListener(listener: MaterialActionListener) {
        this.listener = listener
    }

    fun getListener(): MaterialActionListener? {
        return listener
    }
    /**
     * When false, tapping an image neither changes isSel nor notifies the listener.
     */
    var selectable = true

    @Override
    override fun convert(holder: BaseViewHolder, item2: MineMaterialItem) {

        val materialView = holder.itemView
        val binding = AvatarItemBinding.bind(materialView)
        val imageView = binding.civMaterial
        val addIcon = binding.ivAdd
        val deleteIcon = binding.ivDel


        if (item2.isAdd) {
            deleteIcon.visibility = View.GONE
            addIcon.visibility = View.VISIBLE
            imageView.visibility = View.GONE

            // The whole cell takes the tap only for the add entry. Real entries clear the cell
            // listener below, so a recycled holder does not keep the add action.
            materialView.setOnClickListener(ItemClickListener(this, item2, 1))
        } else {
            addIcon.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            materialView.setOnClickListener(null)

            // Values starting with "http" load as remote URLs. Anything else loads the local file
            // at path.
            if (item2.url.startsWith("http") || item2.url.startsWith("https")) {
                ImageLoader.loadUrl(context, item2.url, imageView)
            } else {
                val file = File(item2.path)
                ImageLoader.loadFile(context, file, imageView)
            }
            // The delete badge shows only in delete mode, and never on the default user image.
            deleteIcon.visibility = if (item2.isShowDel && !item2.isDefualtUserImg) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // In normal mode the border marks the selection and a tap selects the image. In delete
            // mode image taps are switched off, so only the badge acts.
            if (!item2.isShowDel) {
                val borderColor = if (item2.isSel)
                    ContextCompat.getColor(context, R.color.color_9D78FF)
                else
                    Color.TRANSPARENT

                imageView.borderColor = borderColor
                imageView.setOnClickListener { v -> onSelect(item2) }
            } else {
                if (!item2.isDefualtUserImg) {
                    imageView.borderColor = Color.TRANSPARENT
                }
                imageView.setOnClickListener(null)
            }

            // This is set on every real item, even while the badge is hidden.
            deleteIcon.setOnClickListener(MaterialClickListener(this, item2, 1))
        }
    }

    /**
     * For example, with data [add, A(id 1, selected), B(id 2)], tapping B sets A.isSel to false
     * and B.isSel to true and leaves the add entry alone. A full redraw then updates both borders
     * before the listener hears about B.
     */
    private fun onSelect(item: MineMaterialItem) {
        val outAdapter = this
        val selectedItem = item
        if (!outAdapter.selectable) return

        for (material in outAdapter.data) {
            if (!material.isAdd) {
                material.isSel = material.id == selectedItem.id
            }
        }

        outAdapter.notifyDataSetChanged()
        if (outAdapter.listener != null) {
            outAdapter.listener!!.onSelect(selectedItem)
        }

    }

    /**
     * Sends a delete request to the listener when one is set.
     */
    private fun onDelete(item: MineMaterialItem) {
        val target = getListener()
        target?.onDeleteClick(item)
    }

}
