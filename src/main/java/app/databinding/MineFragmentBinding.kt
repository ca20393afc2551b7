/*
 * Binds the personal info layout to a MineFragment and forwards clicks on four of its views to
 * that fragment. The secondary constructor maps 14 layout views, the primary one passes indices 1
 * to 13 to the PersonInfoBinding base, and init builds four BindingClickListener instances whose
 * ids pick a branch of onClick. mDirtyFlags is read and written under synchronized(this).
 * executeBindings attaches the listeners only when bit 2 is set, which happens in init and in
 * invalidateAll. Every click branch acts on portrayData, so a fragment must be set through
 * setPortrayData or setVariable with id 2 before any click does anything.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.aiface.pay.PayActivity
import com.tyginc.ushowface.R
import app.mine.MineFragment
import app.callback.BindingClickListener

/**
 * The casts take views out of index order. Each index must match where mapBindings places that
 * view: the untagged views are at the indices listed in sViewsWithIds, and the remaining views are
 * at 1 to 4.
 */
open class MineFragmentBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    views: Array<Any?>
) : PersonInfoBinding(
    bindingComponent,
    view,
    0,
    views[12] as TextView,
    views[6] as FrameLayout,
    views[1] as ImageFilterView,
    views[5] as ImageView,
    views[7] as ImageView,
    views[4] as FrameLayout,
    views[10] as RecyclerView,
    views[13] as RecyclerView,
    views[3] as TextView,
    views[9] as TextView,
    views[2] as TextView,
    views[11] as TextView,
    views[8] as RelativeLayout
),
    BindingClickListener.ClickHandler {
    /**
     * Starts at -1 from this initializer, which runs before init; init then replaces the value
     * with 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val pageListener: View.OnClickListener?
    @JvmField
    val loginListener: View.OnClickListener?
    @JvmField
    val editListener: View.OnClickListener?
    @JvmField
    val userListener: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 14, null, sViewsWithIds)
    )

    init {
        // Clears the binding tags on the root and on the four clickable views, then records this
        // binding on the root view.
        filterImage.setTag(null)
        (views[0] as RelativeLayout).setTag(null)
        vipFrame.setTag(null)
        editView.setTag(null)
        loginView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Ids follow the wiring in executeBindings: 1 is the user image, 2 the login view, 3 the
        // edit view and 4 the VIP frame.
        pageListener = BindingClickListener(this, 4)
        loginListener = BindingClickListener(this, 2)
        editListener = BindingClickListener(this, 3)
        userListener = BindingClickListener(this, 1)
        synchronized(this) {
            // Bit 2 marks the listeners as not yet attached, so the first pass wires them.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setPortrayData(portrayData: MineFragment?) {
        this.portrayData = portrayData
        synchronized(this) {
            // Bit 1 only makes hasPendingBindings true. The click branches read portrayData when
            // clicked, so nothing has to be rebound for it.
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
        // Takes and clears the flags under the lock, so bits set during the pass survive for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Example: after init the flags are 2, so all four listeners are attached. A flag value of
        // 1 from setPortrayData alone fails this test.
        if ((dirtyFlags and 0x2L) != 0L) {
            filterImage.setOnClickListener(userListener)
            vipFrame.setOnClickListener(pageListener)
            editView.setOnClickListener(editListener)
            loginView.setOnClickListener(loginListener)
        }
    }

    final override fun onClick(sourceId: Int, view: View) {
        when (sourceId) {
            // VIP frame: opens PayActivity from the fragment's host activity with isReMake true.
            // requireActivity throws if the fragment has no activity at click time.
            4 -> {
                portrayData?.let { portrayData ->
                    val fragmentActivity = portrayData.requireActivity();
                   PayActivity.start(fragmentActivity, isReMake = true)
                }

            }

            // Ids 1 and 2 both call requireLogin, so the user image and the login view behave the
            // same way.
            1 -> {
                portrayData?.let { portrayData ->
                    portrayData?.requireLogin()
                }
            }

            // The edit view switches the fragment's delete mode on or off.
            3 -> {
                portrayData?.let { portrayData ->
                    portrayData?.toggleDeleteMode()
                }
            }

            2 -> {
                portrayData?.let { portrayData ->
                    portrayData?.requireLogin()
                }
            }
        }
    }

    companion object {
        // Binding indices of the layout views that carry no binding tag
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Untagged views take indices 5 to 13, after the root at 0 and the four tagged views
            // at 1 to 4.
            sViewsWithIds.put(R.id.iv_top_img, 5)
            sViewsWithIds.put(R.id.head_view, 6)
            sViewsWithIds.put(R.id.iv_vip, 7)
            sViewsWithIds.put(R.id.user_list_view, 8)
            sViewsWithIds.put(R.id.tv_face_material, 9)
            sViewsWithIds.put(R.id.rcy_material_view, 10)
            sViewsWithIds.put(R.id.tv_vip, 11)
            sViewsWithIds.put(R.id.btn_open_vip, 12)
            sViewsWithIds.put(R.id.rcy_item_view, 13)
        }
    }

    /**
     * Resets the flags to bit 2 alone, so the next pass attaches all four listeners again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Id 2 is the only variable this layout accepts. Any other id returns false.
        if (variableId == 2) {
            setPortrayData(variable as MineFragment?)
            return true
        }
        return false
    }

    /**
     * No observable fields are bound, so field changes never trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
