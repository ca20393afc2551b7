/*
 * Binds the wait-for-upload layout to a WaitUploadPhotoActivity and maps three buttons to cancel,
 * back-to-main and retry actions through BindingClickListener ids. mapBindings collects 17 views,
 * and init clears their tags, builds the listeners and sets flag 0x2 so executeBindings attaches
 * them. The activity stored by setActivity is read only when a click arrives. Cancel opens
 * WaitCancelDialog with a WaitUploadStopListener as its callback. Back-to-main sets backToMain and
 * calls ActivityStack.closeOthers with MainActivity, and retry calls startPayActivity.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.WaitUploadStopListener
import app.common.ActivityStack
import app.dialog.WaitCancelDialog
import app.callback.BindingClickListener
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.libbase.view.EmptyControlVideo
import com.talvoria.libbase.view.WaitProgressView
import com.tyginc.ushowface.R

/**
 * Slots 0 to 3 are the root ConstraintLayout and the three buttons; the other 13 come from
 * sViewIds. The super call takes them in its own parameter order, not slot order.
 */
open class WaitUploadPhotoActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : WaitUploadPhotoBinding(
    bindingComponent,
    root,
    0,
    os[1] as ImageButton?,
    os[2] as ImageButton?,
    os[3] as Button?,
    os[7] as ImageFilterView?,
    os[5] as FrameLayout?,
    os[12] as ImageView?,
    os[8] as ProgressBar?,
    os[11] as WaitProgressView?,
    os[4] as View?,
    os[9] as TextView?,
    os[10] as TextView?,
    os[6] as EmptyControlVideo?,
    os[13] as ImageView?,
    os[14] as View?,
    os[15] as View?,
    os[16] as View?
), BindingClickListener.ClickHandler {

    /**
     * Uses 17 slots, one more than the highest slot number (16) in sViewIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 17, null, sViewIds)
    )

    /**
     * Bit 0x1 marks a new activity and 0x2 requests listener setup. The field starts at -1 until
     * init narrows it to 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mShowDialogClickListener: View.OnClickListener?

    @JvmField
    val mMainClickListener: View.OnClickListener?

    @JvmField
    val mRetryClickListener: View.OnClickListener?

    init {
        // Clears the tags used while mapping, then tags the root so the binding can be found from
        // it.
        closeButton.setTag(null)
        btnLeft.setTag(null)
        retryButton.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Each fixed id must match its branch in onClick: 1 for cancel, 2 for back-to-main, 3 for
        // retry.
        mShowDialogClickListener = BindingClickListener(this, 1)
        mMainClickListener = BindingClickListener(this, 2)
        mRetryClickListener = BindingClickListener(this, 3)
        // Setting only 0x2 before requestRebind makes the first executeBindings attach the three
        // listeners.
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    // callback impls: 1 asks to cancel, 2 returns to the main screen, 3 retries
    final override fun onClick(sourceId: Int, callbackArg_0: View?) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    val activity = this.mActivity
                    if (activity != null) {
                        activity.startPayActivity()
                    }
                }
            } else {
                val activity = this.mActivity
                if (activity != null) {
                    // The flag is set on the activity before ActivityStack.closeOthers runs, so it
                    // already holds true during that call.
                    activity.backToMain = true
                    ActivityStack.closeOthers(MainActivity::class.java)
                }
            }
        } else {
            val activity = this.mActivity
            if (activity != null) {
                // The dialog is shown first and its callback assigned afterwards. The callback is
                // a WaitUploadStopListener wrapping this activity.
                val dialog = WaitCancelDialog(activity)
                dialog.show()
                val stopListener = WaitUploadStopListener(activity)
                dialog.callback = stopListener
            }
        }
    }

    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // closeButton asks to cancel (1), btnLeft returns to the main screen (2), and
        // retryButton retries (3). The listeners read activity when clicked, so setActivity needs
        // no rewiring.
        if ((dirtyFlags and 0x2L) != 0L) {
            closeButton.setOnClickListener(mShowDialogClickListener)
            btnLeft.setOnClickListener(mMainClickListener)
            retryButton.setOnClickListener(mRetryClickListener)
        }
    }

    /**
     * True until executeBindings has consumed the bits from init, setActivity or invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Stores the activity, sets bit 0x1 and notifies variable id 2, matching setVariable.
     */
    override fun setActivity(activity: WaitUploadPhotoActivity?) {
        this.mActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewIds: SparseIntArray = SparseIntArray()

        /**
         * Layout ids for slots 4 to 16 of the 17-entry view array. Slots 0 to 3 are taken directly
         * in the constructor.
         */
        init {
            sViewIds.put(R.id.status_view, 4)
            sViewIds.put(R.id.img_view, 5)
            sViewIds.put(R.id.video_player, 6)
            sViewIds.put(R.id.ifv_pre_photo, 7)
            sViewIds.put(R.id.pbarView, 8)
            sViewIds.put(R.id.tv_percentage, 9)
            sViewIds.put(R.id.tv_tips, 10)
            sViewIds.put(R.id.progress, 11)
            sViewIds.put(R.id.iv_tips, 12)
            sViewIds.put(R.id.iv_overlay, 13)
            sViewIds.put(R.id.first_tips_layout, 14)
            sViewIds.put(R.id.speed_layout, 15)
            sViewIds.put(R.id.bottom_layout, 16)
        }
    }

    /**
     * Resets the flags to exactly 0x2 so the next pass reattaches the three listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Only variable id 2, the activity, is accepted; other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as WaitUploadPhotoActivity?)
            return true
        }
        return false
    }

    /**
     * No observable fields are bound, so this never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
