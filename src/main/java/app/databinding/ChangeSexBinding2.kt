/*
 * Connects the change-sex screen's close, confirm and two female-image views to ChangeSexActivity
 * through numbered click listeners. The constructor maps the layout's views, clears their binding
 * tags and raises dirty bit 0x2. requestRebind then leads to executeBindings, which attaches the
 * listeners when that bit is pending. setActivity only stores the activity, so each click uses
 * whatever activity is set when it fires, and a null activity makes clicks do nothing. Confirm
 * looks for a stored user in MMKV, then either opens the one-key login screen or asks the
 * activity's view model to run its task check.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.home.ChangeSexActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.tyginc.ushowface.R
import app.ixvenex.ActivityNavigator
import app.callback.BindingClickListener
import java.lang.ref.WeakReference

open class ChangeSexBinding2 : ChangeSexBinding, BindingClickListener.ClickHandler {
    /**
     * Bit 0x2 asks executeBindings to attach the click listeners, and bit 0x1 marks a new activity
     * but triggers nothing. The constructor replaces the all-bits -1 start value with 0x2. It is
     * read and written only inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * mapBindings returns a 9-slot array. Slot 0 is the root ConstraintLayout, slots 1-4 are views
     * found by their binding tags, and slots 5-8 are looked up by view id through viewIdMap.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 0, bindings[4] as Button, bindings[1] as ImageButton, bindings[5] as ImageView, bindings[2] as ImageView, bindings[6] as ImageView, bindings[3] as ImageView, bindings[7] as View, bindings[8] as TextView) {
        // The root and slots 1-4 were located by their binding tags, and those tags are cleared
        // once the views are held in fields.
        confirmButton.tag = null
        this.closeButton.tag = null
        this.femaleImage.tag = null
        this.femaleSelected.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        // Stores the binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        root.setTag(R.id.dataBinding, this)
        // This assigns rather than ORs, so a new binding starts with only the listener-wiring bit
        // pending.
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
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x2, so no view changes
     * here. The new activity takes effect because onClick reads this.activity on every click.
     */
    override fun setActivity(activity: ChangeSexActivity?) {
        this.activity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        // Property id 2 is the same id that setVariable accepts for the activity.
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        // Flags are copied and zeroed inside the lock, and binding happens outside it, so a bit
        // raised meanwhile stays set for the next pass. Example: construction followed by
        // setActivity leaves 0x3, so the listeners are attached and the flags become 0. A later
        // setActivity leaves only 0x1, and nothing is attached.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            // Each view gets the listener whose id selects its onClick branch: confirm 4, close 1,
            // female image 2, female selected 3.
            this.confirmButton.setOnClickListener(mCallback4)
            this.closeButton.setOnClickListener(mCallback1)
            this.femaleImage.setOnClickListener(mCallback2)
            this.femaleSelected.setOnClickListener(mCallback3)
        }
    }

    /**
     * Dispatches on the id each BindingClickListener was created with. Only ids 1 (close) and 4
     * (confirm) have any effect.
     */
    final override fun onClick(viewId: Int, view: View) {
        when (viewId) {
            1 -> {
                val activity = this.activity
                activity?.finish()
            }

            2 -> {
                // no action for this view
            }

            3 -> {
                // no action for this view
            }

            4 -> {
                val activity = this.activity
                if (activity != null) {
                    // A missing key yields the "" default. A null or empty string skips parsing,
                    // so the user counts as not logged in.
                    val userInfoStr = MMKV.defaultMMKV().decodeString("userInfo", "")
                    val user = if (userInfoStr != null && userInfoStr.isNotEmpty()) {
                        androidx.core.app.JsonUtils.fromJson(
                            userInfoStr,
                            UserResultBean::class.java
                        )
                    } else null
                    if (user == null) {
                        // not logged in: open the login screen
                        val weakRef = WeakReference(activity).get()
                        weakRef?.let {
                            ActivityNavigator.start(
                                it,
                                OneKeyLoginActivity::class.java
                            )
                        }
                    } else {
                        // Reached only when a user was parsed. If the activity has no view model,
                        // the confirm click does nothing.
                        val viewModel = activity.viewModel
                        viewModel?.taskCheck2(activity.selectedId, 3)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps views that have no binding tag to mapBindings slots 5-8 by their ids: iv_cover 5,
         * iv_result_cover 6, status_view 7, tv_title 8.
         */
        @JvmField
        val viewIdMap: SparseIntArray

        init {
            viewIdMap = SparseIntArray().apply {
                put(R.id.iv_cover, 5)
                put(R.id.iv_result_cover, 6)
                put(R.id.status_view, 7)
                put(R.id.tv_title, 8)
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
     * Assigns 0x2 instead of ORing, so any pending 0x1 is dropped and the next pass reattaches all
     * four listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only variable id 2 is taken, and other ids return false so the caller knows nothing was set.
     * A non-null value that is not a ChangeSexActivity fails the cast with ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as ChangeSexActivity?)
            return true
        }
        return false
    }

    /**
     * No observable fields are watched, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
