/*
 * Connects the portrait detail screen's back, share and save buttons to
 * PortrayPersonDetialActivity. The constructor maps twelve views, clears the tags of the tagged
 * ones and raises dirty bit 0x2, so the first executeBindings attaches the three listeners.
 * setDetailActivity only stores the activity, which clicks read when they fire. Back finishes the
 * activity. Save checks MMKV for a stored user, then either opens the one-key login screen or
 * passes the intent's "id" extra to the media view model's task check.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.libbase.view.rclayout.RCImageView
import com.tyginc.ushowface.R
import app.ixvenex.ActivityNavigator
import app.callback.BindingClickListener
import java.lang.ref.WeakReference

open class PortrayPersonDetailBinding : PortrayDetailBinding, BindingClickListener.ClickHandler {
    /**
     * Bit 0x2 requests listener wiring and bit 0x1 marks a new activity, but executeBindings acts
     * only on 0x2. Guarded by synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Twelve slots: the root at 0, the three tagged buttons at 1-3, and slots 4-11 looked up by
     * view id through viewIdMap.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap))

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(bindingComponent, root, 0, bindings[5] as AppBarLayout, bindings[1] as ImageButton,
        bindings[3] as Button, bindings[2] as ImageButton, bindings[10] as RecyclerView,
        bindings[6] as RCImageView, bindings[4] as View, bindings[8] as RelativeLayout,
        bindings[7] as Toolbar, bindings[11] as TextView, bindings[9] as TextView) {
        this.backButton.tag = null
        this.saveButton.tag = null
        this.shareButton.tag = null
        (bindings[0] as RelativeLayout).tag = null
        // Registers the binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this)
        // This is an assignment, not an OR, so the new binding starts with only the wiring bit
        // pending.
        synchronized(this) {
            mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Counts any set bit, so a lone 0x1 from setDetailActivity still reports pending work.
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
     * Bit 0x1 is cleared by h() without effect. Clicks read detailActivity at the moment they
     * fire.
     */
    override fun setDetailActivity(activity: PortrayPersonDetialActivity?) {
        this.detailActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun executeBindings() {
        // The copy-and-clear under the lock keeps bits raised during binding for the next rebind.
        // Example: construction plus setDetailActivity leaves 0x3, which attaches the listeners
        // and resets the flags to 0.
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlags and 0x2L != 0L) {
            this.backButton.setOnClickListener(mCallback1)
            // Save uses id 3 and share uses id 2, so the onClick branches follow these ids, not
            // the order of the views.
            this.saveButton.setOnClickListener(mCallback3)
            this.shareButton.setOnClickListener(mCallback2)
        }
    }

    /**
     * A null detailActivity turns every branch into a no-op, and share (id 2) has no action in
     * this binding.
     */
    final override fun onClick(viewId: Int, view: View) {
        when (viewId) {
            1 -> {
                val activity = detailActivity
                activity?.finish()
            }

            2 -> {
                // no action for this view
            }

            3 -> {
                val activity = detailActivity
                activity?.let {
                    // The call returns "" when the key is missing. A null or empty string counts
                    // as no user and is not parsed.
                    val userInfoStr = MMKV.defaultMMKV().decodeString("userInfo", "")
                    val user = if (userInfoStr != null && userInfoStr.isNotEmpty()) {
                        androidx.core.app.JsonUtils.fromJson(
                            userInfoStr,
                            UserResultBean::class.java
                        )
                    } else null
                    if (user == null) {
                        // not logged in: open the login screen
                        val weakRef = WeakReference(it).get()
                        weakRef?.let { activity ->
                            ActivityNavigator.start(activity, OneKeyLoginActivity::class.java)
                        }
                    } else {
                        // A missing "id" extra becomes "", which is still passed to taskCheck.
                        val id = it.intent.getStringExtra("id") ?: ""
                        it.mediaViewModel.taskCheck(id, 2)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray

        init {
            // R.id.toolbar and R.id.title_view are written fully qualified but refer to the same
            // imported R class. Together these entries fill slots 4-11.
            viewIdMap = SparseIntArray().apply {
                put(R.id.status_view, 4)
                put(R.id.appbar_layout, 5)
                put(R.id.riv_style_cover, 6)
                put(com.tyginc.ushowface.R.id.toolbar, 7)
                put(com.tyginc.ushowface.R.id.title_view, 8)
                put(R.id.tv_title, 9)
                put(R.id.rcy_view, 10)
                put(R.id.tv_empty_view, 11)
            }
        }
    }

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
     * Forces 0x2 so the next executeBindings reattaches all three listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Only id 2, the id setDetailActivity announces, is accepted. Other ids return false, and a
     * value of the wrong type fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setDetailActivity(variable as PortrayPersonDetialActivity?)
            return true
        }
        return false
    }

    /**
     * Field changes are never handled, so only the setter and invalidateAll request rebinds.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
