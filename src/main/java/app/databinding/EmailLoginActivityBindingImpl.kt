/*
 * Binds the email-login layout to an EmailLoginActivity and turns three view clicks into back,
 * send-code and login actions through BindingClickListener ids. init builds the listeners and sets
 * flag 0x2 so executeBindings attaches them. setActivity only stores the activity that onClick
 * reads at click time. Send-code and login both require a non-empty email that passes
 * EmailValidator.isMailFormate before they reach the activity's view model.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.dialog.TermsAgreementDialog
import app.callback.BindingClickListener
import loginui.EmailLoginAction
import toast.ToastUtils
import app.validate.EmailValidator
import com.talvoria.aiface.login.EmailLoginActivity
import com.tyginc.ushowface.R

/**
 * mapBindings fills 11 slots: 0 is the root ConstraintLayout, 1 to 3 are taken directly, and 4 to
 * 10 come from sViewIds. The super call passes them in its own parameter order, not slot order.
 */
open class EmailLoginActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : EmailLoginBinding(
    bindingComponent,
    root,
    0,
    os[3] as Button?,
    os[10] as CheckBox?,
    os[9] as EditText?,
    os[7] as EditText?,
    os[1] as ImageButton?,
    os[8] as LinearLayout?,
    os[4] as View?,
    os[5] as TextView?,
    os[2] as TextView?,
    os[6] as TextView?
), BindingClickListener.ClickHandler {

    /**
     * Builds the 11-entry view array from root before delegating to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 11, null, sViewIds)
    )

    /**
     * Bit 0x1 marks a new activity and 0x2 asks executeBindings to attach the listeners. The
     * initial -1 is replaced by 2 in init.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mSendCodeClickListener: View.OnClickListener?

    @JvmField
    val mRegisterClickListener: View.OnClickListener?

    @JvmField
    val mBackClickListener: View.OnClickListener?

    init {
        loginButton.setTag(null)
        clearButton.setTag(null)
        (os[0] as ConstraintLayout).setTag(null)
        hintText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // These ids reach onClick through executeBindings: loginButton gets 3, clearButton gets 1
        // and hintText gets 2.
        mSendCodeClickListener = BindingClickListener(this, 2)
        mRegisterClickListener = BindingClickListener(this, 3)
        mBackClickListener = BindingClickListener(this, 1)
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    // callback impls: 1 goes back, 2 sends the mail code, 3 logs in
    final override fun onClick(sourceId: Int, callbackArg_0: View?) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    val activity = this.mActivity
                    if (activity != null) {
                        // Login checks run in order: email empty, then email format, then code
                        // empty. Each failure shows its own toast and stops, so the agreement
                        // checkbox matters only when all three pass.
                        val email = activity.binding?.emailInput?.text.toString()
                        if (email.isEmpty()) {
                            ToastUtils.show(activity.resources.getString(R.string.edit_email_hint))
                        } else if (!EmailValidator.isMailFormate(email)) {
                            ToastUtils.show(activity.resources.getString(R.string.edit_invalid_email))
                        } else {
                            val code = activity.binding?.passwordInput?.text.toString()
                            if (code.isEmpty()) {
                                ToastUtils.show(activity.resources.getString(R.string.edit_email_code_hint))
                            } else {
                                // When isChecked is false, a TermsAgreementDialog holding an
                                // EmailLoginAction with the same email and code is shown instead
                                // of logging in. Otherwise loginByMail2 is called directly with an
                                // empty third argument.
                                val notAgreed = activity.binding?.agreeCheckBox?.isChecked == false
                                if (notAgreed) {
                                    TermsAgreementDialog(activity, EmailLoginAction(activity, email, code)).show()
                                } else {
                                    activity.viewModel.loginByMail2(email, code, "")
                                }
                            }
                        }
                    }
                }
            } else {
                // Send-code path: the mail request is made before hintText is disabled and greyed
                // and codeTimer is started. So the countdown runs only for an address that passed
                // both checks.
                val activity = this.mActivity
                if (activity != null) {
                    val email = (activity.binding as EmailLoginBinding).emailInput.text.toString()
                    if (email.isEmpty()) {
                        ToastUtils.show(activity.resources.getString(R.string.edit_email_hint))
                    } else if (!EmailValidator.isMailFormate(email)) {
                        ToastUtils.show(activity.resources.getString(R.string.edit_invalid_email))
                    } else {
                        val codeSentHint = activity.resources.getString(R.string.txt_code_send_suc)
                        // Requests a code with purpose "reg" and passes the localized success text
                        // along to the view model.
                        activity.viewModel.sendMail2(email, "reg", codeSentHint)
                        activity.binding?.hintText?.isEnabled = false
                        activity.codeTimer.start()
                        activity.binding?.hintText?.setTextColor(
                            ContextCompat.getColor(activity, R.color.color_666666)
                        )
                    }
                }
            }
        } else {
            // Finishes the bound activity; when no activity is set, nothing happens.
            this.activity?.finish()
        }
    }

    /**
     * Consumes the dirty bits under the lock. Only 0x2 sets the three listeners, so later
     * setActivity calls leave them untouched.
     */
    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            loginButton.setOnClickListener(mRegisterClickListener)
            clearButton.setOnClickListener(mBackClickListener)
            hintText.setOnClickListener(mSendCodeClickListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Stores the activity, sets bit 0x1 and notifies variable id 2, the id setVariable matches.
     */
    override fun setActivity(activity: EmailLoginActivity?) {
        this.mActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewIds: SparseIntArray = SparseIntArray()

        /**
         * Layout ids for slots 4 to 10. edit_phone fills slot 7 and edit_code slot 9, the two
         * EditTexts handed to the super constructor.
         */
        init {
            sViewIds.put(R.id.state_view, 4)
            sViewIds.put(R.id.tv_app_name, 5)
            sViewIds.put(R.id.tv_login_tips, 6)
            sViewIds.put(R.id.edit_phone, 7)
            sViewIds.put(R.id.pwd_view, 8)
            sViewIds.put(R.id.edit_code, 9)
            sViewIds.put(R.id.cbox_ys_xy, 10)
        }
    }

    /**
     * Forces the listener bit alone, so the next pass reattaches all three listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Accepts only variable id 2, the activity, and returns false for any other id.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as EmailLoginActivity?)
            return true
        }
        return false
    }

    /**
     * Nothing is observed, so field changes are ignored.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
