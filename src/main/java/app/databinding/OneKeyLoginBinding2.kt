/*
 * Binds the one-key login layout to a OneKeyLoginActivity and routes its three tappable views
 * through one onClick. init creates a BindingClickListener for each source id, marks the binding
 * fully dirty and requests a rebind. After that, executeBindings attaches the close, sign-in and
 * other-login listeners. Each click reads mActivity when the tap happens, so nothing happens until
 * setActivity has supplied one.
 */
package app.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener
import app.dialog.TermsAgreementDialog
import com.talvoria.aiface.login.EmailLoginActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.tyginc.ushowface.R
import loginui.OneKeyLoginAction

/**
 * Binding for the one-key login screen. Source ids: 1 ibClose, 2 button, 3
 * tvOtherLogin.
 */
open class OneKeyLoginBinding2 private constructor(
    p0: DataBindingComponent?, p1: View, p2: Array<Any?>
) : OneKeyLoginBinding(
    p0,
    p1,
    0,
    p2[2] as Button,
    p2[6] as CheckBox,
    p2[1] as ImageButton,
    p2[4] as View,
    p2[5] as TextView,
    p2[3] as Button
), BindingClickListener.ClickHandler {
    /**
     * setActivity sets 0x1, and 0x2 requests the full pass that attaches the listeners. The -1
     * start value only lasts until init.
     */
    var mDirtyFlags: Long = -1L
    val mCallback3: View.OnClickListener?
    val mCallback1: View.OnClickListener?
    val mCallback2: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
    )

    init {
        button.tag = null
        ibClose.tag = null
        (p2[0] as ConstraintLayout).tag = null
        tvOtherLogin.tag = null
        p1.setTag(R.id.dataBinding, this)
        this.mCallback3 = BindingClickListener(this, 3)
        this.mCallback1 = BindingClickListener(this, 1)
        this.mCallback2 = BindingClickListener(this, 2)
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    final override fun onClick(sourceId: Int, v: View?) {
        when (sourceId) {
            1 -> {
                val vm = mActivity
                // Closing just finishes the activity. With no activity set, the tap is ignored.
                vm?.finish()
            }

            2 -> {
                val vm = mActivity
                vm?.let {
                    // The agreement checkbox is read from the activity's own binding. If it is
                    // unchecked, the terms dialog is shown with a OneKeyLoginAction for that
                    // activity and sign-in is not started.
                    if (!(it.binding as OneKeyLoginBinding).agreementCheck.isChecked) {
                        TermsAgreementDialog(it, OneKeyLoginAction(it)).show()
                        return
                    } else {
                        vm.startSignIn()
                    }
                }
            }

            3 -> {
                mActivity?.let { act ->
                    val intent = Intent(act, EmailLoginActivity::class.java)
                    // Opens EmailLoginActivity on top of the current one; this activity is not
                    // finished.
                    act.startActivity(intent)
                }
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Listeners are set only when 0x2 is present, which init or invalidateAll sets.
        // setActivity alone sets 0x1 and leaves them untouched.
        if ((dirtyFlags and 0x2L) != 0L) {
            button.setOnClickListener(this.mCallback2)
            ibClose.setOnClickListener(this.mCallback1)
            tvOtherLogin.setOnClickListener(this.mCallback3)
        }
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) {
        mDirtyFlags != 0L
    }

    override fun setActivity(activity: OneKeyLoginActivity?) {
        this.mActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        /**
         * These ids fill slots 4 to 6. Slots 0 to 3 (root, close button, sign-in button and
         * other-login button) are found by layout tags, and init clears those tags.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.state_view, 4)
            put(R.id.tv_app_name, 5)
            put(R.id.cbox_ys_xy, 6)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Variable id 2 is the only one accepted, the same id passed to notifyPropertyChanged in
        // setActivity.
        if (variableId == 2) {
            setActivity(variable as OneKeyLoginActivity?)
            return true
        }
        return false
    }

    /**
     * Returns false because no observable fields are bound.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
