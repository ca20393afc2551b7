/*
 * Shows a bottom dialog with a four-column grid of the user's works, each drawn with its image and
 * a selected mark taken from its isSel flag. createContentView inflates the binding and
 * onContentReady then builds the grid, its spacing and WorkAdapter. The adapter's callback
 * refreshes the title and passes the adapter's selectedCount to selectionListener. updateTitle and
 * updateSelectAllButton both derive their text by filtering the adapter's items on isSel, so those
 * flags are the state the views share.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.common.ImageLoader
import app.common.ScreenUtil
import app.databinding.PortrayWorksBinding
import databinding.PortrayWorksListItemBinding
import decoration.GridSpaceDecoration
import app.dialog.PortrayWorkClickListener

class PortrayWorksDialog(activity: Activity): BottomDialog(activity) {

    interface SelectionListener {
        fun onCountChanged(count: Int)
    }

    /**
     * Items are typed Any, but convert casts each one to UserWorkBean, so any other item type
     * throws ClassCastException.
     */
    class WorkAdapter(val listener: () -> Unit) :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.portray_works_list_item) {

        /**
         * Starts at 0; the dialog's callback reports this value, while the title counts isSel
         * items itself.
         */
        var selectedCount: Int = 0

        override fun convert(holder: BaseViewHolder, item: Any) {
            val bean = item as UserWorkBean
            val binding = PortrayWorksListItemBinding.bind(holder.itemView)
            binding.ivChoose.isSelected = bean.isSel
            ImageLoader.loadUrl(context, bean.result_url, binding.ifvConver)
            binding.root.setOnClickListener(
                PortrayWorkClickListener(this, holder, bean)
            )
        }
    }

    var binding: PortrayWorksBinding? = null
    var workAdapter: WorkAdapter? = null

    var selectionListener: SelectionListener? = null

    override fun createContentView(): View {
        binding = PortrayWorksBinding.inflate(layoutInflater)
        // The non-null assertion holds because binding was assigned on the line above.
        return binding!!.root
    }

    override fun dismiss() {
        super.dismiss()
        // Clearing the listener means adapter callbacks after dismissal no longer reach the
        // caller.
        selectionListener = null
    }

    override fun onContentReady() {
        binding?.setDialog(this)
        disableCancel()

        binding?.worksList?.layoutManager = GridLayoutManager(context, 4)
        val spacing = ScreenUtil.dpToPx(context, 10f)
        // The 10 dp gap is converted to pixels, and the column count of 4 matches the
        // GridLayoutManager span count.
        binding?.worksList?.addItemDecoration(GridSpaceDecoration(4, spacing, true))

        workAdapter = WorkAdapter {
            val count = workAdapter?.selectedCount ?: 0
            updateTitle()
            selectionListener?.onCountChanged(count)
        }
        binding?.worksList?.adapter = workAdapter
    }

    fun updateTitle() {
        val list = workAdapter?.data?.filter {
            (it as UserWorkBean).isSel
        }
        val size = list?.size
        // The size fills the string's format argument; for example, 3 of 10 items with isSel set
        // gives 3.
        binding?.emptyText?.text = context.resources.getString(R.string.dialog_portray_works_title, size)
    }

    fun updateSelectAllButton(): Boolean {
        val list = workAdapter?.data?.filter {
            !(it as UserWorkBean).isSel
        }
        // True when at least one item is unselected: with 2 of 5 unselected the button shows
        // btn_onekey_all_sel. With all selected, or no items, it shows btn_onekey_all_cancel. The
        // same flag is returned.
        val selectAll = !(list.isNullOrEmpty())
        val title1 = context.resources.getString(R.string.btn_onekey_all_sel)
        val title2 = context.resources.getString(R.string.btn_onekey_all_cancel)
        binding?.uploadButton?.text = if (selectAll) title1 else title2
        return selectAll
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

    }
}
