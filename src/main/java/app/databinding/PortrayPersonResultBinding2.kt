/*
 * Connects the portrait result screen's back, title, share and save views to
 * PortrayPersonResultActivity. The constructor maps ten views, clears the tags of the tagged ones
 * and raises dirty bit 0x2, so the first executeBindings attaches four numbered listeners. Clicks
 * read the activity when they fire and do nothing while it is null. Back finishes the activity,
 * and the title opens a works dialog sized by the adapter's item count. Share and save set the
 * activity's isDownloading flag and call saveSelectedWorks, and share shows a loading dialog
 * first.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.talvoria.aiface.dialog.PortrayWorksDialog
import com.talvoria.aiface.draw.PortrayPersonResultActivity
import com.tyginc.ushowface.R
import com.youth.banner.Banner
import app.common.ScreenUtil
import app.callback.BindingClickListener
import aiface.portray.callback.PortrayWorksCallback
import app.utils.LoadingDialogManager

open class PortrayPersonResultBinding2 : PortrayPersonResultBinding, BindingClickListener.ClickHandler {
    /**
     * Bit 0x2 requests listener wiring, and bit 0x1, set by setActivity, is not acted on. Guarded
     * by synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Ten slots: the root at 0, the four tagged views at 1-4, and slots 5-9 looked up by id
     * through viewIdMap.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 0, bindings[8] as Banner<*, *>,
        bindings[4] as Button,
        bindings[3] as ImageButton, bindings[1] as ImageButton, bindings[5] as View,
        bindings[6] as ConstraintLayout, bindings[2] as TextView,
        bindings[7] as TextView, bindings[9] as TextView) {
        this.saveButton.tag = null
        this.shareButton.tag = null
        this.backButton.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        this.titleView.tag = null
        // Registers this binding on the root view under R.id.dataBinding.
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
     * Bit 0x1 is cleared by h() without effect. Clicks read activity at the moment they fire.
     */
    override fun setActivity(activity: PortrayPersonResultActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        // Flags are read and cleared under the lock, then listeners are set outside it, so bits
        // raised meanwhile remain for the next pass.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // Listener ids are save 4, share 3, back 1 and title 2, and onClick branches on these
            // ids.
            this.saveButton.setOnClickListener(mCallback4)
            this.shareButton.setOnClickListener(mCallback3)
            this.backButton.setOnClickListener(mCallback1)
            this.titleView.setOnClickListener(mCallback2)
        }
    }

    final override fun onClick(viewId: Int, view: View) {
        when (viewId) {
            1 -> {
                val activity = this.activity
                activity?.finish()
            }

            2 -> {
                val activity = this.activity
                activity?.let {
                    val adapter = it.adapter
                    // This is null when the activity has no adapter or the adapter has no data
                    // list. In that case the dialog still opens, but no data is added and its
                    // window is not resized.
                    var tempList = adapter?.datas
                    val workDialog = PortrayWorksDialog(it)
                    workDialog.selectionListener = PortrayWorksCallback(it)
                    // The dialog is shown before its works are added and its window is resized.
                    workDialog.show()
                    if (tempList != null) {
                        workDialog.workAdapter?.addData(tempList!!)
                        // dialog height grows with the number of works
                        val height: Int = when {
                            tempList!!.size <= 4 -> ScreenUtil.dpToPx(workDialog.context, 247f)
                            tempList!!.size <= 8 -> ScreenUtil.dpToPx(workDialog.context, 335f)
                            else -> ScreenUtil.dpToPx(workDialog.context, 425f)
                        }
                        // Runs only after the works have been added to the dialog's adapter.
                        workDialog.updateSelectAllButton()
                        workDialog.updateTitle()
                        // Assigning the changed attributes back through the window is what applies
                        // the new height and bottom gravity.
                        val win = workDialog.getWindow()?.attributes
                        win?.height = height
                        win?.gravity = Gravity.BOTTOM
                        workDialog.getWindow()?.attributes = win
                    }
                }
            }

            3 -> {
                val activity = this.activity
                if (activity != null) {
                    // On the share path, isDownloading is set to false, a loading dialog with an
                    // empty message is shown, and then saveSelectedWorks(false) runs.
                    activity.isDownloading = false
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "")
                    activity.saveSelectedWorks(false)
                }
            }

            4 -> {
                val activity = this.activity
                // The save path sets isDownloading to true before calling saveSelectedWorks(true)
                // and shows no loading dialog. A null activity skips both steps.
                activity?.isDownloading = true
                activity?.saveSelectedWorks(true)
            }
        }
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray

        init {
            // Maps untagged views by id into slots 5-9: status_view, title_view, tv_title,
            // banner_view and tv_empty_view.
            viewIdMap = SparseIntArray().apply {
                put(R.id.status_view, 5)
                put(com.tyginc.ushowface.R.id.title_view, 6)
                put(R.id.tv_title, 7)
                put(R.id.banner_view, 8)
                put(R.id.tv_empty_view, 9)
            }
        }
    }

    // listener Impl
    @JvmField
    val mCallback4: View.OnClickListener = BindingClickListener(this, 4)

    // listener Impl
    @JvmField
    val mCallback2: View.OnClickListener = BindingClickListener(this, 2)

    // listener Impl
    @JvmField
    val mCallback3: View.OnClickListener = BindingClickListener(this, 3)

    // listener Impl
    @JvmField
    val mCallback1: View.OnClickListener = BindingClickListener(this, 1)

    /**
     * Replaces the flags with 0x2 so all four listeners are reattached on the next rebind.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only id 2 is accepted, and other ids return false. A value that is not a
     * PortrayPersonResultActivity fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as PortrayPersonResultActivity?)
            return true
        }
        return false
    }

    /**
     * No fields are observed, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
