/*
 * Binds a layout whose title and icon views act on an UnlockMemberDialog held as itemData.
 * Construction maps five views, clears the tags of the tagged ones and raises dirty bit 0x2, so
 * the first executeBindings attaches both click listeners. A title click closes the dialog and
 * opens the pay screen. An icon click only closes the dialog.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.talvoria.aiface.pay.PayActivity
import com.tyginc.ushowface.R
import app.dialog.UnlockMemberDialog
import app.callback.BindingClickListener

open class PayDialogBinding2 : ItemBinding, BindingClickListener.ClickHandler {
    /**
     * Bit 0x2 requests listener wiring, and bit 0x1 marks new itemData without being acted on.
     * Read and written under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Five slots: the root LinearLayout at 0, the two tagged views at 1 and 2, and bg_view and
     * tv_tips from viewIdMap at 3 and 4.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 0, bindings[3] as RelativeLayout, bindings[2] as ImageView,
        bindings[1] as TextView, bindings[4] as TextView) {
        this.itemIcon.tag = null
        this.titleView.tag = null
        (bindings[0] as LinearLayout).tag = null
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Bit 0x1 is cleared by h() without effect. Clicks read itemData at the moment they fire.
     */
    override fun setItemData(item: UnlockMemberDialog?) {
        this.itemData = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        // Taking and zeroing the flags under the lock keeps a bit set during listener wiring for
        // the next pass.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // The icon uses id 2 and the title uses id 1, and these ids choose the onClick branch.
            this.itemIcon.setOnClickListener(mCallback2)
            this.titleView.setOnClickListener(mCallback1)
        }
    }

    /**
     * With itemData null both branches do nothing, and any id other than 1 or 2 is ignored.
     */
    final override fun onClick(viewId: Int, view: View) {
        when (viewId) {
            1 -> {
                val item = itemData
                item?.let {
                    // The dialog is dismissed first, and its context then starts PayActivity with
                    // isReMake set to false.
                    it.dismiss()
                    // remaining options keep their defaults
                    PayActivity.start(it.context, isReMake = false)
                }
            }

            2 -> {
                val item = itemData
                item?.dismiss()
            }
        }
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray

        init {
            viewIdMap = SparseIntArray().apply {
                put(R.id.bg_view, 3)
                put(R.id.tv_tips, 4)
            }
        }
    }

    // listener Impl
    @JvmField
    val mCallback2: View.OnClickListener = BindingClickListener(this, 2)

    // listener Impl
    @JvmField
    val mCallback1: View.OnClickListener = BindingClickListener(this, 1)

    /**
     * Overwrites the flags with 0x2 so both listeners are reattached on the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only id 2 is taken. A value that is not an UnlockMemberDialog fails the cast, and other ids
     * return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setItemData(variable as UnlockMemberDialog?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
