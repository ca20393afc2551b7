/*
 * Wires the guide screen's skip, close and make-face views to GuideActivity. The constructor maps
 * seven views, clears the binding tags of the tagged ones and raises dirty bit 0x2.
 * executeBindings then attaches the three listeners while that bit is pending. Clicks look up
 * guideActivity when they fire and do nothing while it is null. Skip opens MainActivity and closes
 * the guide. Make face either asks for terms acceptance or turns GeometryHelper on and continues.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import app.callback.GuideCheckboxAction
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.guide.GuideActivity
import com.talvoria.libbase.view.EmptyControlVideo
import com.tyginc.ushowface.R
import app.dialog.TermsAgreementDialog
import share.GeometryHelper
import app.callback.BindingClickListener

/**
 * Binds the guide screen's close, make-face and skip clicks to GuideActivity. Click ids match the ints
 * passed to BindingClickListener: skip 1, close 2, make face 3.
 */
open class GuideBinding2 : GuideBinding, BindingClickListener.ClickHandler {
    /**
     * Bit 0x2 requests listener wiring and is set by the constructor and invalidateAll.
     * executeBindings clears all bits in one step. Accessed only under synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings fills 7 slots. Slot 0 is the root RelativeLayout, slots 1-3 are the three tagged
     * views, and slots 4-6 are looked up by id through viewIdMap.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 0, bindings[6] as CheckBox,
        bindings[2] as ImageButton, bindings[3] as FrameLayout, bindings[5] as View,
        bindings[1] as TextView, bindings[4] as EmptyControlVideo) {
        this.closeButton.tag = null
        (bindings[0] as RelativeLayout).tag = null
        this.skipView.tag = null
        this.makeFaceFrame.tag = null
        // Lets the binding be found from the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Returns true while any bit is set, even 0x1 alone, although executeBindings would then
     * change no view.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Raises only bit 0x1, which h() clears without acting on it. Clicks read guideActivity at
     * the moment they fire.
     */
    override fun setGuideActivity(activity: GuideActivity?) {
        this.guideActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        // Clears the flags inside the lock and binds outside it, so a bit raised meanwhile
        // survives for the next rebind.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only bit 0x2 attaches listeners. After the constructor's first pass, rebinds caused by
        // setGuideActivity attach nothing.
        if (dirtyFlags and 0x2L != 0L) {
            this.closeButton.setOnClickListener(mCallback2)
            this.skipView.setOnClickListener(mCallback1)
            this.makeFaceFrame.setOnClickListener(mCallback3)
        }
    }

    final override fun onClick(viewId: Int, view: View) {
        when (viewId) {
            1 -> {
                val activity = this.guideActivity
                activity?.let {
                    // MainActivity is started before the guide finishes, with the guide activity
                    // as the Intent's context.
                    it.startActivity(Intent(it, MainActivity::class.java))
                    it.finish()
                }
            }

            2 -> {
                val activity = this.guideActivity
                activity?.finish()
            }

            3 -> {
                val activity = this.guideActivity
                if (activity != null) {
                    // While the agree box is unchecked, the make-face click opens the terms dialog
                    // instead of continuing. GuideCheckboxAction receives the activity.
                    if (!activity.binding.agreeBox.isChecked) {
                        // terms not accepted yet: ask first
                        val termsAgreementDialog = TermsAgreementDialog(
                            activity,
                            GuideCheckboxAction(activity),
                        )
                        termsAgreementDialog.show()
                    } else {
                        // Inside this branch the box is checked, so GeometryHelper.enabled is set
                        // to true here.
                        GeometryHelper.enabled = activity.binding.agreeBox.isChecked
                        // Reached only when the agree box is checked. The terms-dialog branch does
                        // not call it directly.
                        activity.showMakeFaceOrCamera()
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray

        init {
            // Maps untagged views by id into slots 4-6: video_player 4, state_view 5, cbox_ys_xy
            // 6.
            viewIdMap = SparseIntArray().apply {
                put(R.id.video_player, 4)
                put(R.id.state_view, 5)
                put(R.id.cbox_ys_xy, 6)
            }
        }
    }

    // listener Impl
    @JvmField
    val mCallback3: View.OnClickListener = BindingClickListener(this, 3)

    // listener Impl
    @JvmField
    val mCallback1: View.OnClickListener = BindingClickListener(this, 1)

    // listener Impl
    @JvmField
    val mCallback2: View.OnClickListener = BindingClickListener(this, 2)

    /**
     * Replaces the flags with 0x2 so the next executeBindings reattaches all three listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Accepts only id 2, the same id setGuideActivity announces. Other ids return false, and a
     * value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setGuideActivity(variable as GuideActivity?)
            return true
        }
        return false
    }

    /**
     * No observable fields are tracked, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
