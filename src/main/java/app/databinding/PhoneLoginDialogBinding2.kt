/*
 * Binds the views of a login dialog to a PhoneLoginDialog: close and back buttons, a send-code
 * text, a submit button, an agreement checkbox and two text fields. Construction creates four
 * click listeners and sets flag 0x2, and setDialog stores the dialog and sets 0x1. executeBindings
 * attaches the click listeners on 0x2. On either bit it also relinks the checkbox listener and
 * moves the dialog's smsListener watcher onto both text fields. onClick reads input through the
 * dialog's own binding, shows toasts for bad input, and calls the dialog's presenter to send a
 * code or log in.
 */
package app.databinding

import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.dialog.TermsAgreementDialog
import app.callback.BindingClickListener
import loginui.PhoneLoginAction
import toast.ToastUtils
import app.validate.EmailValidator
import com.talvoria.aiface.event.PhoneLoginCloseEvent
import com.talvoria.aiface.login.PhoneLoginDialog
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus

class PhoneLoginDialogBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<out Any?>
) : PhoneLoginDialogBinding(
    bindingComponent, root, 0,
    bindings[1] as ImageButton?, bindings[2] as ImageButton?, bindings[6] as Button?, bindings[7] as CheckBox?,
    bindings[4] as EditText?, bindings[3] as EditText?, bindings[5] as TextView?
), BindingClickListener.ClickHandler {
    /**
     * Reused across rebinds, so the checkbox keeps one listener object whose value is pointed at
     * the current dialog.
     */
    var mOldDialog: DialogCheckedListener? = null
    /**
     * The watcher last added to both text fields, kept so it can be removed before another is
     * added.
     */
    private var mOldTextWatcher: TextWatcher? = null
    /**
     * Dirty bits, read and written under synchronized(this): 0x1 comes from setDialog and 0x2
     * comes from construction or invalidateAll.
     */
    var mDirtyFlags: Long = -1L
    val mCallback1: View.OnClickListener?
    val mCallback2: View.OnClickListener?
    val mCallback3: View.OnClickListener?
    val mCallback4: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null))

    override fun onClick(callbackId: Int, sourceView: View) {
        when (callbackId) {
            1 -> {
                val dialog1: PhoneLoginDialog? = this.dialog
                if (dialog1 != null) {
                    dialog1.dismiss()
                }
            }
            2 -> {
                val dialog1: PhoneLoginDialog? = this.dialog
                if (dialog1 != null) {
                    // Unlike id 1, the back button posts PhoneLoginCloseEvent on the default
                    // EventBus before dismissing.
                    EventBus.getDefault()
                        .post(PhoneLoginCloseEvent())
                    dialog1.dismiss()
                }
            }
            // The email is read from etCode. An empty value, or one failing
            // EmailValidator.isMailFormate, shows a toast and sends nothing.
            3 -> {
                val dialog1: PhoneLoginDialog? = this.dialog
                if (dialog1 != null) {
                    // If the dialog's binding or etCode is null, the safe call yields null and
                    // toString() turns it into the text "null". That text passes the empty check
                    // and goes on to the validator.
                    val section: String = dialog1.binding?.etCode?.getText().toString()
                    if (section.length == 0) {
                        ToastUtils.show(dialog1.getContext().getResources().getString(R.string.edit_email_hint))
                    } else if (!EmailValidator.isMailFormate(section)) {
                        ToastUtils.show(dialog1.getContext().getResources().getString(R.string.edit_invalid_email))
                    } else {
                        val btnVote: String = dialog1.getContext().getResources().getString(R.string.txt_code_send_suc)
                        // Sends the address with the fixed value "reg" and the success message
                        // text. Then textView is disabled, the dialog's countdown starts and the
                        // text turns grey.
                        dialog1.presenter?.sendMail2(section, "reg", btnVote)
                        dialog1.binding?.textView?.setEnabled(false)
                        dialog1.countDownTimer.start()
                        dialog1.binding?.textView?.setTextColor(
                            ContextCompat.getColor(
                            dialog1.getContext(),
                            R.color.color_666666
                        ))
                    }
                }
            }
            4 -> {
                val dialog1: PhoneLoginDialog? = this.dialog
                if (dialog1 != null) {
                    // The email comes from etCode and the code from etPhone; this is the same
                    // email field that id 3 reads.
                    val email: String = dialog1.binding?.etCode?.getText().toString()
                    if (email.length == 0) {
                        ToastUtils.show(dialog1.getContext().getResources().getString(R.string.edit_email_hint))
                    } else if (!EmailValidator.isMailFormate(email)) {
                        ToastUtils.show(dialog1.getContext().getResources().getString(R.string.edit_invalid_email))
                    } else {
                        // The checks run in a fixed order, each with its own toast: empty email,
                        // then malformed email, then empty code.
                        val code: String = dialog1.binding?.etPhone?.getText().toString()
                        if (code.length == 0) {
                            ToastUtils.show(dialog1.getContext().getResources().getString(R.string.edit_email_code_hint))
                        } else {
                            var isNotUserAgreed: Boolean = false
                            // A missing checkbox counts as agreed. Only an existing unchecked box
                            // leads to TermsAgreementDialog, which receives a PhoneLoginAction
                            // carrying the email and code.
                            val agreeBox: CheckBox? = dialog1.binding?.cbAgree
                            if (agreeBox != null && !agreeBox.isChecked) {
                                isNotUserAgreed = true
                            }
                            if (isNotUserAgreed) {
                                TermsAgreementDialog(dialog1.hostActivity, PhoneLoginAction(dialog1, email, code)).show()
                            } else {
                                // Logs in directly, passing an empty third argument.
                                dialog1.presenter?.loginByMail2(email, code, "")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setDialog(dialog: PhoneLoginDialog?) {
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
        val dialog: PhoneLoginDialog? = this.dialog
        // Both bits are covered: 0x1 (setDialog) and 0x2 (construction or invalidateAll) refresh
        // the checkbox listener and the watchers, while the click listeners depend on 0x2 alone.
        val dialogFlags: Long = dirtyFlags and 0x3L
        var checkedListener: DialogCheckedListener? = null
        val dialogTextWatcher: TextWatcher?
        if (dialogFlags != 0L && dialog != null) {
            checkedListener = mOldDialog
            if (checkedListener == null) {
                checkedListener = DialogCheckedListener()
                mOldDialog = checkedListener
            }
            checkedListener.value = dialog
            dialogTextWatcher = dialog.smsListener
        } else {
            dialogTextWatcher = null
        }
        if (dirtyFlags and 0x2L != 0L) {
            btnClose.setOnClickListener(mCallback1)
            btnBack.setOnClickListener(mCallback2)
            btnSubmit.setOnClickListener(mCallback3)
            textView.setOnClickListener(mCallback4)
        }
        if (dialogFlags != 0L) {
            cbAgree.setOnCheckedChangeListener(checkedListener)
            // Removing the old watcher before adding the new one keeps each field at a single
            // watcher. For example, when setDialog(B) replaces A, A's smsListener is taken off
            // both fields and B's is added.
            val oldWatcher: TextWatcher? = mOldTextWatcher
            if (oldWatcher != null) {
                etPhone.removeTextChangedListener(oldWatcher)
                etCode.removeTextChangedListener(oldWatcher)
            }
            mOldTextWatcher = dialogTextWatcher
            if (dialogTextWatcher != null) {
                etPhone.addTextChangedListener(dialogTextWatcher)
                etCode.addTextChangedListener(dialogTextWatcher)
            }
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

    /**
     * Checkbox listener whose value holds the current dialog; executeBindings sets value before
     * attaching it.
     */
    class DialogCheckedListener : CompoundButton.OnCheckedChangeListener {
        var value: PhoneLoginDialog? = null

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // The check state is read on submit; nothing to do here
        }
    }

    init {
        btnClose.setTag(null)
        btnBack.setTag(null)
        btnSubmit.setTag(null)
        cbAgree.setTag(null)
        etPhone.setTag(null)
        etCode.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        textView.setTag(null)
        // Tags the root with this binding under R.id.dataBinding, after every view's tag has been
        // cleared.
        root.setTag(R.id.dataBinding, this)
        mCallback1 = BindingClickListener(this, 1)
        mCallback2 = BindingClickListener(this, 2)
        // mCallback3 carries id 4 (login, on btnSubmit) and mCallback4 carries id 3 (send code, on
        // textView), so the field names and ids differ.
        mCallback3 = BindingClickListener(this, 4)
        mCallback4 = BindingClickListener(this, 3)
        synchronized(this) {
            // Replaces -1 with 0x2, so the first executeBindings attaches the click listeners.
            // Through the 0x3 mask, it also attaches the checkbox listener and the watchers.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    /**
     * Sets only 0x2, which still passes the 0x3 mask, so all listeners and watchers are refreshed.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Accepts only variable id 2, the id passed to notifyPropertyChanged; other ids return
        // false.
        if (variableId == 2) {
            setDialog(variable as PhoneLoginDialog?)
            return true
        }
        return false
    }

    /**
     * Always returns false because no observable fields are bound.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
