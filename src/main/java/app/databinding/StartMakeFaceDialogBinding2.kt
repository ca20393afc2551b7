/*
 * Binds the start-make-face dialog layout to a StartMakeFaceDialog and handles clicks on its close
 * button, start button and title. The secondary constructor maps six views. The primary one passes
 * indices 1 to 5 to the StartMakeFaceDialogBinding base and keeps the root FrameLayout in
 * rootLayout. init creates three BindingClickListener instances, and executeBindings attaches them
 * when bit 2 of mDirtyFlags is set. onClick works on mDialog's adapter data and its canEdit flag,
 * so setDialog must be called before clicks have any effect.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import toast.ToastUtils
import app.callback.BindingClickListener

/**
 * The base receives the views at indices 1 to 5; the root at index 0 is kept here as rootLayout.
 */
open class StartMakeFaceDialogBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    views: Array<Any?>
) : StartMakeFaceDialogBinding(
    bindingComponent,
    view,
    0,
    views[2] as ImageButton,
    views[3] as Button,
    views[5] as RecyclerView,
    views[1] as TextView,
    views[4] as TextView
),
    BindingClickListener.ClickHandler {
    /**
     * Set to -1 before init runs, because it is declared first; init then replaces it with 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    /**
     * The root view of the layout, at index 0 of the mapped array. Its binding tag is cleared in
     * init.
     */
    @JvmField
    val rootLayout: FrameLayout
    @JvmField
    val dialogStart: View.OnClickListener?
    @JvmField
    val dialogEdit: View.OnClickListener?
    @JvmField
    val dialogCancel: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 6, null, sViewsWithIds)
    )

    init {
        closeButton.setTag(null)
        startButton.setTag(null)
        rootLayout = views[0] as FrameLayout
        rootLayout.setTag(null)
        titleText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Ids: 1 is the title text (the edit toggle), 2 the close button and 3 the start button.
        dialogStart = BindingClickListener(this, 3)
        dialogEdit = BindingClickListener(this, 1)
        dialogCancel = BindingClickListener(this, 2)
        synchronized(this) {
            // Bit 2 alone means the listeners still need attaching.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setDialog(dialog: StartMakeFaceDialog?) {
        this.mDialog = dialog
        synchronized(this) {
            // Bit 1 only marks a pending binding. onClick reads mDialog when clicked.
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Takes and clears the flags under the lock, so bits set during the pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            closeButton.setOnClickListener(dialogCancel)
            startButton.setOnClickListener(dialogStart)
            titleText.setOnClickListener(dialogEdit)
        }
    }

    final override fun onClick(sourceId: Int, view: View) {
        when (sourceId) {
            // Edit toggle: copies the current canEdit to every item from index 1 on, shows the
            // label for the opposite mode, and then flips canEdit. Example: with canEdit false,
            // the items hide their delete mark, the title shows the edit text and canEdit becomes
            // true. The next tap shows the marks and the complete text.
            1 -> {
                var dialog = mDialog
                if (dialog != null) {
                    // The !! operators throw if the dialog has no adapter or the adapter has no
                    // data.
                    val dataList = dialog!!.adapter!!.data
                    // A list of size 0 or 1 has nothing after index 0, so no item changes.
                    if (dataList!!.size > 1) {
                        val selItemList: List<MineMaterialItem> = dataList!!.subList(1, dataList!!.size)
                        for (selItem in selItemList) {
                            selItem.isShowDel = dialog!!.canEdit
                        }
                    }
                    val title =
                        if (dialog!!.canEdit) dialog!!.getContext().resources.getString(R.string.txt_complete) else dialog!!.getContext().getResources()
                            .getString(R.string.txt_edit)
                    dialog!!.binding?.titleText?.text = title
                    dialog!!.adapter?.notifyDataSetChanged()
                    dialog!!.canEdit = !dialog!!.canEdit
                }

            }

            // Start: gathers the items that are selected and are not the add entry. Only the first
            // of them reaches listener.onItemLongClick, and then the dialog closes.
            3 -> {
                mDialog?.let { dialog ->

                    var selItemList: MutableList<MineMaterialItem>? = null
                    val adapter = dialog.adapter
                    if (adapter != null && adapter.data != null) {
                        selItemList = ArrayList()
                        for (item in adapter.data!!) {
                            if (!item.isAdd && item.isSel) {
                                selItemList.add(item)
                            }
                        }
                    }
                    // An empty selection shows a toast and keeps the dialog open. A null list (no
                    // adapter or no data) skips the toast, so the dialog closes with no callback.
                    if (selItemList != null && selItemList!!.isEmpty()) {
                        ToastUtils.show(
                            dialog.getContext().getResources().getString(R.string.dialog_start_make_title)
                        )
                        return
                    }
                    val selItem = selItemList?.get(0)
                    if (selItem != null) {
                        dialog.listener?.onItemLongClick(selItem)
                    }
                    dialog.dismiss()
                }

            }

            // Close button: dismisses the dialog when one is set.
            2 -> {
                mDialog?.let { dialog ->
                    dialog?.dismiss()
                }
            }
        }
    }

    companion object {
        // Binding indices of the layout views that carry no binding tag
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The title and the list are untagged and take indices 4 and 5. Indices 1 to 3 are the
            // tagged views cleared in init.
            sViewsWithIds.put(R.id.tv_title, 4)
            sViewsWithIds.put(R.id.rcy_view, 5)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resets the flags to bit 2 alone, so the next pass attaches all three listeners
            // again.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only id 2 is handled, and it is cast to StartMakeFaceDialog. Any other id returns false.
        if (variableId == 2) {
            setDialog(variable as StartMakeFaceDialog?)
            return true
        }
        return false
    }

    /**
     * No observable fields are bound, so a field change never needs a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
