/*
 * Binds a login-choice dialog layout so the close button dismisses the OtherLoginDialog and the
 * other clickable layout opens a PhoneLoginDialog. Construction creates listeners for ids 1 and 2
 * and sets flag 0x2, so the first executeBindings attaches them. setDialog stores the dialog, sets
 * 0x1 and requests a rebind. onClick reads the current dialog and does nothing when none is set.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener
import loginui.DismissOtherLoginAction
import com.talvoria.aiface.login.OtherLoginDialog
import com.talvoria.aiface.login.PhoneLoginDialog
import com.tyginc.ushowface.R

class OtherLoginDialogBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : OtherLoginDialogBinding(
    bindingComponent, root, 0,
    bindings[1] as ImageButton?, bindings[2] as FrameLayout?, bindings[4] as TextView?, bindings[3] as FrameLayout?
), BindingClickListener.ClickHandler {
    /**
     * Dirty bits, read and written under synchronized(this): 0x1 comes from setDialog and 0x2 asks
     * for the listeners to be attached.
     */
    var mDirtyFlags: Long = -1L
    val mCallback1: View.OnClickListener?
    val mCallback2: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    override fun onClick(callbackId: Int, sourceView: View) {
        when (callbackId) {
            1 -> {
                val dialog: OtherLoginDialog? = this.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
            }
            2 -> {
                val dialog: OtherLoginDialog? = this.dialog
                if (dialog != null) {
                    // The phone dialog is created on the OtherLoginDialog's activity and gets an
                    // action built from this dialog. This dialog is not dismissed here.
                    val finish = DismissOtherLoginAction(dialog)
                    val loginDialog = PhoneLoginDialog(dialog.activity, finish)
                    loginDialog.show()
                }
            }
        }
    }

    override fun setDialog(dialog: OtherLoginDialog?) {
        this.dialog = dialog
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
        // wechatLayout, in slot 2, runs id 2, which opens phone login. The wx_login layout in slot
        // 3 gets no listener.
        if (dirtyFlags and 0x2L != 0L) {
            closeButton.setOnClickListener(mCallback1)
            wechatLayout.setOnClickListener(mCallback2)
        }
    }

    /**
     * Returns true while any dirty bit is still set.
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
         * Slots 3 and 4 are the wx_login layout and the recommend text. Slot 0 is the root, and
         * slots 1 and 2 are the clickable views.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.wx_login, 3)
            sViewsWithIds.put(R.id.tv_recommend, 4)
        }
    }

    init {
        closeButton.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        wechatLayout.setTag(null)
        // Tags the root with this binding under R.id.dataBinding, after the close button, root and
        // wechatLayout tags are cleared.
        root.setTag(R.id.dataBinding, this)
        mCallback1 = BindingClickListener(this, 1)
        mCallback2 = BindingClickListener(this, 2)
        synchronized(this) {
            // Replaces the -1 start value with 0x2 so both listeners are attached on the first
            // executeBindings.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Sets only 0x2, which reattaches both listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Accepts only variable id 2 and returns false for other ids.
        if (variableId == 2) {
            setDialog(variable as OtherLoginDialog?)
            return true
        }
        return false
    }

    /**
     * Always returns false because no observable fields are bound.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
