/*
 * Binds the camera result layout to a CameraResultActivity and sends its two button clicks back
 * into that activity. The secondary constructor maps five layout views into an array, the primary
 * one passes the typed views to the CameraResultBinding base, and init creates two
 * BindingClickListener instances whose ids select a branch of onClick. mDirtyFlags is read and
 * written under synchronized(this); executeBindings clears it and attaches the listeners only when
 * bit 2 is set. The click branches read mActivity when the click happens, so an activity must be
 * set through setActivity or setVariable before a click has any effect.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.guide.CameraResultActivity
import com.tyginc.ushowface.R
import app.callback.BindingClickListener
import app.utils.LoadingDialogManager

/**
 * The base receives the views at indices 1 to 4 of the mapped array; index 0 is the root
 * RelativeLayout, which only init touches.
 */
open class CameraResultActivityBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    views: Array<Any?>
) : CameraResultBinding(
    bindingComponent,
    view,
    0,
    views[1] as Button,
    views[2] as ImageButton,
    views[3] as ImageView,
    views[4] as View
),
    BindingClickListener.ClickHandler {
    /**
     * Starts at -1, with every bit set. This initializer runs before the init block because it is
     * declared first, and init then narrows the value to 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val cameraResultUpload: View.OnClickListener?
    @JvmField
    val cameraResultCancel: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 5, null, sViewsWithIds)
    )

    /**
     * Clears the tags left on the bound views and stores this binding on the root under
     * R.id.dataBinding, so the root view leads back to this binding.
     */
    init {
        saveButton.setTag(null)
        closeButton.setTag(null)
        (views[0] as RelativeLayout).setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Id 1 selects the upload branch of onClick and id 2 selects the cancel branch.
        cameraResultUpload = BindingClickListener(this, 1)
        cameraResultCancel = BindingClickListener(this, 2)
        synchronized(this) {
            // Bit 2 alone means the listeners still need attaching and no variable has been set
            // yet.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setActivity(activity: CameraResultActivity?) {
        this.mActivity = activity
        synchronized(this) {
            // ORs in bit 1 so that hasPendingBindings reports true. executeBindings has no work
            // for this bit, because the handlers read mActivity at click time.
            mDirtyFlags = mDirtyFlags or 1L
        }
        // Id 2 is the same id that setVariable accepts for the activity.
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
        // Copies and clears the flags under the lock. A change made while binding then sets bits
        // again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // After init the flags are 2, so 2 and 0x2 is nonzero and both listeners are attached. A
        // later setActivity alone leaves the flags at 1, which skips this block.
        if ((dirtyFlags and 0x2L) != 0L) {
            saveButton.setOnClickListener(cameraResultUpload)
            closeButton.setOnClickListener(cameraResultCancel)
        }
    }

    final override fun onClick(sourceId: Int, view: View) {
        when (sourceId) {
            // Cancel: if mActivity is null nothing happens. If the activity was opened with
            // isFromCamera true, a new CameraActivity starts with the tempImg extra (or an empty
            // string), origin type 1 and multiplePeople false. In either case the result activity
            // then finishes.
            2 -> {
                mActivity?.let {activity->
                    if(activity.intent.getBooleanExtra("isFromCamera",false)){
                        var tempImg = activity.intent.getStringExtra("tempImg")
                        if(tempImg.isNullOrEmpty())
                            tempImg=""
                        var intent = Intent(activity,CameraActivity::class.java)
                        intent.putExtra("resourceId","")
                        intent.putExtra("originType",1)
                        intent.putExtra("img",tempImg)
                        intent.putExtra("multiplePeople",false)
                        activity.startActivity(intent);
                    }
                    activity.finish()
                }

            }

            // Upload: shows a loading dialog with the uploading text, then passes the path extra
            // to the view model, using an empty string when the extra is absent.
            1 -> {
                mActivity?.let {activity->
                    var resultInfo = activity.getResources().getString(R.string.txt_uploading)

                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, resultInfo)
                    var path = activity.intent.getStringExtra("path")
                    if (path.isNullOrEmpty())
                        path = ""
                    activity.viewModel.uploadAvatar(path, activity)
                }
            }
        }
    }

    companion object {
        // Binding indices of the layout views that carry no binding tag
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Indices 3 and 4 follow the tagged views at 1 and 2, matching the casts passed to the
            // base constructor.
            sViewsWithIds.put(R.id.iv_take_photo_result, 3)
            sViewsWithIds.put(R.id.status_view, 4)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resets the flags to bit 2 alone, so the next pass attaches both listeners again.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as CameraResultActivity?)
            return true
        }
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        return false
    }

    /**
     * No observable fields are bound, so a field change never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
