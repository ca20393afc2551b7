/*
 * Connects four clickable views of a MattingActivity screen to that activity, following the
 * androidx data binding pattern. The constructor places twelve views into slots, creates listeners
 * for ids 1 to 4 and sets flag 0x2, so the first executeBindings attaches them. setActivity stores
 * the activity and sets only 0x1, and onClick looks up the activity on each click. Id 1 finishes
 * the activity, and id 4 opens the login screen when no user is stored; otherwise it calls the
 * view model with the activity's playItemId.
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
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.playmethod.MattingActivity
import com.talvoria.aiface.view.ImgCompareView
import com.tyginc.ushowface.R
import java.lang.ref.WeakReference

class MattingActivityBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : MattingActivityBinding(
    bindingComponent, root, 0,
    bindings[4] as Button?, bindings[1] as ImageButton?, bindings[9] as ImgCompareView?, bindings[5] as ImageView?,
    bindings[11] as ImageView?, bindings[2] as ImageView?, bindings[3] as ImageView?, bindings[10] as ImageView?,
    bindings[6] as View?, bindings[7] as ConstraintLayout?, bindings[8] as TextView?
), BindingClickListener.ClickHandler {
    /**
     * Dirty bits, read and written under synchronized(this): 0x1 marks a new activity and 0x2 asks
     * for the listeners to be attached.
     */
    var mDirtyFlags: Long = -1L
    val mCallback3: View.OnClickListener?
    val mCallback4: View.OnClickListener?
    val mCallback1: View.OnClickListener?
    val mCallback2: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds))

    override fun setActivity(activity: MattingActivity?) {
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
        // Only bit 0x2 triggers attachment, so a rebind after setActivity leaves the listeners
        // unchanged. Clicks still see the new activity because onClick reads this.activity.
        if (dirtyFlags and 0x2L != 0L) {
            // btnStart runs id 4 and btnMore runs id 1, which finishes. ivBefore and ivAfter run 2
            // and 3, which do nothing.
            btnStart.setOnClickListener(mCallback4)
            btnMore.setOnClickListener(mCallback1)
            ivBefore.setOnClickListener(mCallback2)
            ivAfter.setOnClickListener(mCallback3)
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
                val activity: MattingActivity? = this.activity
                if (activity != null) {
                    val mmkv = MMKV.defaultMMKV()
                    var userInfo = ""
                    // A missing "userInfo" key returns the empty default and is treated like no
                    // user.
                    val storedUserInfo = mmkv.decodeString("userInfo", "")
                    if (storedUserInfo != null) {
                        userInfo = storedUserInfo
                    }
                    // Parsing is skipped for empty text, and a null parse result also sends the
                    // user to login.
                    val user = if (userInfo.length > 0) JsonUtils.fromJson(userInfo, UserResultBean::class.java) else null
                    if (user == null) {
                        // No stored user: open the login screen
                        val hostActivity: Activity? = WeakReference<Activity>(activity).get()
                        if (hostActivity != null) {
                            ActivityNavigator.start(hostActivity, OneKeyLoginActivity::class.java)
                        }
                    } else {
                        // A stored user goes straight to taskCheck2 with playItemId and the fixed
                        // value 3.
                        activity.viewModel.taskCheck2(activity.playItemId, 3)
                    }
                }
            }
        }
    }

    /**
     * Returns true while either dirty bit is still set.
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
         * Covers the views without listeners, in slots 5 to 11. Slot 0 is the root and slots 1 to
         * 4 are the clickable views.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.iv_cover, 5)
            sViewsWithIds.put(R.id.status_view, 6)
            sViewsWithIds.put(R.id.title_view, 7)
            sViewsWithIds.put(R.id.tv_title, 8)
            sViewsWithIds.put(R.id.img_compare_view, 9)
            sViewsWithIds.put(R.id.iv_wechat, 10)
            sViewsWithIds.put(R.id.iv_douyin, 11)
        }
    }

    init {
        // Clears the tags of the four clickable views and the root, then tags the root with this
        // binding under R.id.dataBinding.
        btnStart.setTag(null)
        btnMore.setTag(null)
        ivBefore.setTag(null)
        ivAfter.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Each mCallback field carries the id that matches its own name.
        mCallback3 = BindingClickListener(this, 3)
        mCallback4 = BindingClickListener(this, 4)
        mCallback1 = BindingClickListener(this, 1)
        mCallback2 = BindingClickListener(this, 2)
        synchronized(this) {
            // Replaces the -1 start value with 0x2 so the first executeBindings attaches the
            // listeners.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Sets only 0x2, which is all a full rebind of this layout needs.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Accepts only variable id 2; any other id returns false.
        if (variableId == 2) {
            setActivity(variable as MattingActivity?)
            return true
        }
        return false
    }

    /**
     * Always returns false because no observable fields are bound.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
