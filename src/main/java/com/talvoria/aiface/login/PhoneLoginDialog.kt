/*
 * Bottom sheet for e-mail code login that shares the host activity's LoginViewModel and attaches
 * the host as its view when none is set. A 60 s countdown rewrites the code button's label each
 * second and restores it at the end. A text watcher keeps submit enabled only while both fields
 * hold text. dismiss cancels the timer, closes the sheet and then runs onClose, and lifecycle
 * destruction routes through dismiss too.
 */
package com.talvoria.aiface.login

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.auth.LoginViewModel
import app.databinding.PhoneLoginDialogBinding
import com.talvoria.libbase.dialog.BottomDialog
import com.talvoria.libbase.model.IView
import com.tyginc.ushowface.R

/**
 * Bottom sheet that logs in with an e-mail code (address, code, terms tick). The code request and
 * the login themselves are wired in its binding; closing it also runs onClose.
 */
class PhoneLoginDialog(activity: Activity, private val onClose: () -> Unit) : BottomDialog(activity) {

    var binding: PhoneLoginDialogBinding? = null

    val hostActivity: Activity
        get() = activity

    val presenter: LoginViewModel? by lazy {
        // The cast needs the host to be a ComponentActivity; scoping to the activity returns the
        // same instance the activity itself obtains. iView is set only when empty, so an existing
        // view is kept, and a host that is not an IView leaves it null.
        ViewModelProvider(activity as ComponentActivity).get(LoginViewModel::class.java).also {
            if (it.iView == null) it.iView = activity as? IView
        }
    }

    /** Counts the 60 s until another code may be asked for. */
    val countDownTimer: CountDownTimer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds, rounded down: 59400 ms left gives 59 and the label "(59)"; a last
                // tick under 1000 ms gives 0 and leaves the label unchanged.
                val countdown = millisUntilFinished / 1000
                if (countdown > 0) {
                    binding?.textView?.text = context.resources.getString(R.string.txt_reget_code) + "($countdown)"
                }
            }

            override fun onFinish() {
                binding?.textView?.isEnabled = true
                binding?.textView?.text = context.getString(R.string.dialog_phone_get_code)
                binding?.textView?.setTextColor(ContextCompat.getColor(context, R.color.color_F96998))
            }
        }
    }

    /** The submit button works once both fields hold text. */
    val smsListener: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null binding or field counts as empty, so the button stays disabled.
                binding?.btnSubmit?.isEnabled = !binding?.etPhone?.text.isNullOrEmpty() && !binding?.etCode?.text.isNullOrEmpty()
            }
        }
    }

    override fun createContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_phone_login, null, false)
        return binding!!.root
    }

    override fun onContentReady() {
        binding?.setDialog(this)
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
    }

    override fun dismiss() {
        // Cancelling first keeps onTick from writing into a closed sheet; onClose runs last, after
        // the sheet is gone, including when ON_DESTROY triggers the dismissal.
        countDownTimer.cancel()
        super.dismiss()
        onClose()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) dismiss()
    }
}
