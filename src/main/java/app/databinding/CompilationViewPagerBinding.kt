/*
 * Connects three buttons on a CompilationViewPagerActivity screen to actions on the item the
 * activity currently shows. Construction maps the views into slots, creates three click listeners
 * and sets flag 0x2, so executeBindings attaches them. setActivity stores the activity and sets
 * 0x1. At click time onClick reads the activity's adapter data and currentPosition, so every
 * action applies to whichever page is visible at that moment. One action finishes the activity,
 * one sends a collection request, and one either opens the pay screen or saves the picture,
 * depending on VIP state.
 */
package app.databinding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.BitmapSaveCallback
import app.common.GlideListener
import app.callback.BindingClickListener
import app.cast.VipUtils
import app.utils.LoadingDialogManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import android.graphics.Bitmap
import com.talvoria.aiface.home.CompilationViewPagerActivity
import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.aiface.pay.PayActivity
import com.tyginc.ushowface.R

class CompilationViewPagerBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : CompilationViewPagerActivityBinding(
    bindingComponent, root, 0,
    bindings[3] as Button?, bindings[1] as ImageButton?, bindings[2] as ImageButton?, bindings[4] as RecyclerView?,
    bindings[5] as View?, bindings[6] as TextView?
), BindingClickListener.ClickHandler {
    /**
     * Dirty bits, read and written under synchronized(this): 0x1 comes from setActivity and 0x2
     * asks for the listeners to be attached.
     */
    var mDirtyFlags: Long = -1L
    val mCallback1: View.OnClickListener?
    val mCallback2: View.OnClickListener?
    val mCallback3: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds))

    override fun onClick(callbackId: Int, sourceView: View) {
        when (callbackId) {
            1 -> {
                val activity: Activity? = this.activity
                activity?.finish()
            }

            2 -> {
                val activity = this.activity
                activity?.let {
                    val beans = it.adapter.data
                    val currentPosition: Int = it.currentPosition
                    // Guards the list read. With 3 items, position 3 fails the check and the click
                    // does nothing, and no dialog is shown.
                    if (beans.size > currentPosition) {
                        val loadingDialogHelper = LoadingDialogManager.InstanceHolder.LoadingDialogHelper
                        // The loading dialog opens before the view-model request and is not closed
                        // in this method.
                        loadingDialogHelper.showDialog(it, it.getResources().getString(R.string.txt_collecting))
                        val bean: AttachsBean = beans[currentPosition]
                        val generationId: String = bean.id.toString()
                        // Passes the item's id as a string together with the fixed value 42.
                        it.viewModel.setCollection(generationId, 42)
                    }
                }
            }

            3 -> {
                val activity = this.activity
                if (activity != null) {
                    val beans = activity.adapter.data
                    val currentPosition: Int = activity.currentPosition
                    // Uses the same bounds check as id 2, so an out-of-range position neither
                    // opens the pay screen nor starts a save.
                    if (beans.size > currentPosition) {
                        val bean: AttachsBean = beans[currentPosition]
                        val vip = VipUtils.isVip()
                        // Users who are not VIP are sent to PayActivity with fixed extras instead
                        // of saving.
                        if (!vip) {
                            val intent = Intent(activity, PayActivity::class.java)
                            intent.putExtra("isFromGuid", false)
                            intent.putExtra("isFromPay", false)
                            intent.putExtra("resourceId", "0")
                            intent.putExtra("resourceType", 1)
                            intent.putExtra("isReMake", false)
                            activity.startActivity(intent)
                        } else {
                            val loadingDialogHelper = LoadingDialogManager.InstanceHolder.LoadingDialogHelper
                            // The saving dialog is shown before the load starts and is not closed
                            // here.
                            loadingDialogHelper.showDialog(activity, activity.getResources().getString(R.string.txt_saving))
                            val picPath = bean.url
                            val callback = BitmapSaveCallback(activity)
                            // submit() loads the bitmap without a view target, and the returned
                            // future is not kept. The outcome only reaches GlideListener, which
                            // gets the BitmapSaveCallback, the url and the activity.
                            Glide.with(activity as Context).asBitmap().load(picPath).listener(GlideListener(callback, picPath, activity) as RequestListener<Bitmap>).submit()
                        }
                    }
                }
            }
        }
    }

    override fun setActivity(activity: CompilationViewPagerActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // The listener ids do not match the field names. btnTab gets id 3 (pay or save), btnPrev
        // gets id 1 (finish) and btnNext gets id 2 (collect).
        if (dirtyFlags and 0x2L != 0L) {
            btnTab.setOnClickListener(mCallback2)
            btnPrev.setOnClickListener(mCallback3)
            btnNext.setOnClickListener(mCallback1)
        }
    }

    /**
     * Returns true while any dirty bit remains unprocessed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Slots 4 to 6 hold the recycler, the status view and the title. Slot 0 is the root and
         * slots 1 to 3 are the three buttons.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.rcy_view, 4)
            sViewsWithIds.put(R.id.status_view, 5)
            sViewsWithIds.put(R.id.tv_title, 6)
        }
    }

    init {
        btnTab.setTag(null)
        btnPrev.setTag(null)
        btnNext.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // Tags the root with this binding under R.id.dataBinding, after the button and root tags
        // have been cleared.
        root.setTag(R.id.dataBinding, this)
        // mCallback1 carries id 2, mCallback2 id 3 and mCallback3 id 1. onClick dispatches on the
        // id, not on the field.
        mCallback1 = BindingClickListener(this, 2)
        mCallback2 = BindingClickListener(this, 3)
        mCallback3 = BindingClickListener(this, 1)
        synchronized(this) {
            // Replaces the -1 start value so the first executeBindings attaches all three
            // listeners.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Sets only 0x2, which reattaches all three listeners on the next rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Accepts only variable id 2 and returns false for any other id.
        if (variableId == 2) {
            setActivity(variable as CompilationViewPagerActivity?)
            return true
        }
        return false
    }

    /**
     * Always returns false because no observable fields are bound.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
