/*
 * Connects the clickable views of a ChangeYoungActivity screen to that activity, following the
 * androidx data binding pattern. The constructor places the inflated views into slots and creates
 * one BindingClickListener per callback id. It also sets flag 0x2, so the first executeBindings
 * attaches those listeners. setActivity only stores the activity and sets flag 0x1, so the
 * listeners stay attached and read whichever activity is current when a click arrives. onClick
 * either finishes the activity or, for id 4, checks for a stored user before calling the view
 * model.
 */
package app.databinding

import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.JsonUtils
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.ixvenex.ActivityNavigator
import app.callback.BindingClickListener
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.home.ChangeYoungActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.tyginc.ushowface.R
import java.lang.ref.WeakReference

class ChangeYoungActivityBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : ChangeYoungBinding(
    bindingComponent, root, 0,
    bindings[4] as Button?, bindings[1] as ImageButton?, bindings[5] as ImageView?, bindings[2] as ImageView?,
    bindings[6] as ImageView?, bindings[3] as ImageView?, bindings[7] as View?, bindings[8] as TextView?
), BindingClickListener.ClickHandler {
    /**
     * Dirty bits, read and written under synchronized(this): 0x1 is set when the activity variable
     * changes and 0x2 asks for the click listeners to be attached. executeBindings reads them and
     * clears them in one step.
     */
    var mDirtyFlags: Long = -1L
    val mCallback4: View.OnClickListener?
    val mCallback2: View.OnClickListener?
    val mCallback3: View.OnClickListener?
    val mCallback1: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds))

    override fun setActivity(activity: ChangeYoungActivity?) {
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
        // Only bit 0x2 attaches listeners, so a rebind caused by setActivity alone (0x1) changes
        // nothing here. That is enough because onClick reads this.activity on every click.
        if (dirtyFlags and 0x2L != 0L) {
            // The back button runs callback 4 and the close button runs callback 1. qqIcon and
            // wechatIcon run 2 and 3, which do nothing.
            backButton.setOnClickListener(mCallback4)
            closeButton.setOnClickListener(mCallback1)
            qqIcon.setOnClickListener(mCallback2)
            wechatIcon.setOnClickListener(mCallback3)
        }
    }

    override fun onClick(callbackId: Int, sourceView: View) {
        when (callbackId) {
            1 -> {
                val activity: Activity? = this.activity
                if (activity != null) {
                    activity.finish()
                }
            }
            // Callbacks 2 and 3 have no action.
            4 -> {
                val activity: ChangeYoungActivity? = this.activity
                if (activity != null) {
                    // A missing key falls back to an empty string, and the later length check
                    // treats empty text the same as no user.
                    val mmkv = MMKV.defaultMMKV()
                    var userInfo = ""
                    val storedUserInfo = mmkv.decodeString("userInfo", "")
                    if (storedUserInfo != null) {
                        userInfo = storedUserInfo
                    }
                    // Only non-empty text is parsed, and a null parse result also counts as no
                    // stored user.
                    val user = if (userInfo.length > 0) JsonUtils.fromJson(userInfo, UserResultBean::class.java) else null
                    if (user == null) {
                        // No stored user: open the login screen
                        val hostActivity: Activity? = WeakReference<Activity>(activity).get()
                        if (hostActivity != null) {
                            ActivityNavigator.start(hostActivity, OneKeyLoginActivity::class.java)
                        }
                    } else {
                        // With a stored user, login is skipped and taskCheck2 receives the
                        // activity's styleId and the fixed value 3.
                        activity.viewModel.taskCheck2(activity.styleId, 3)
                    }
                }
            }
        }
    }

    /**
     * Returns true while any dirty bit is still set, for example after setActivity set 0x1 but
     * before executeBindings cleared it.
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
         * Holds the views with ids, which sit in slots 5 to 8 and get no listener. The root is
         * slot 0 and the four clickable views are slots 1 to 4.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.iv_cover, 5)
            sViewsWithIds.put(R.id.iv_result_cover, 6)
            sViewsWithIds.put(R.id.status_view, 7)
            sViewsWithIds.put(R.id.tv_title, 8)
        }
    }

    init {
        // The tags of the four clickable views and the root are cleared first. Then the root is
        // tagged with this binding under R.id.dataBinding.
        backButton.setTag(null)
        closeButton.setTag(null)
        qqIcon.setTag(null)
        wechatIcon.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        mCallback4 = BindingClickListener(this, 4)
        mCallback2 = BindingClickListener(this, 2)
        mCallback3 = BindingClickListener(this, 3)
        mCallback1 = BindingClickListener(this, 1)
        synchronized(this) {
            // Replaces the -1 start value with only 0x2, so the first executeBindings attaches the
            // listeners.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Resets the flags to 0x2 alone and drops any pending 0x1, because reattaching listeners
     * covers everything this binding sets.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Accepts only variable id 2, the same id passed to notifyPropertyChanged. Any other id
        // returns false.
        if (variableId == 2) {
            setActivity(variable as ChangeYoungActivity?)
            return true
        }
        return false
    }

    /**
     * Always returns false because this binding observes no fields.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
