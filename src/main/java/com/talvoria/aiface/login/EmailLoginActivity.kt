/*
 * Email login screen that sets up its view model and binding, and turns the agreement text into
 * two clickable links. Each link opens an agreement page in WebviewActivity, and the page url
 * carries the current app language. The activity listens on the default EventBus while alive and
 * finishes once a successful LoginEvent arrives. CodeCountDownTimer is tied to this activity
 * through a weak reference. Over 60 seconds it updates the binding's hint text, then restores it.
 * The activity cancels the timer and unregisters from the bus in onDestroy.
 */
package com.talvoria.aiface.login

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.libbase.base.BaseActivity
import com.talvoria.libbase.base.WebviewActivity
import com.tyginc.ushowface.R
import app.common.LocaleUtil
import app.common.NoUnderlineSpan
import app.common.StatusBarUtil
import app.databinding.EmailLoginBinding
import toast.ToastUtils
import app.auth.LoginViewModel
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmailLoginActivity: BaseActivity<LoginViewModel, EmailLoginBinding>() {

    /**
     * Built when the activity is constructed. It holds only a weak reference, so a running timer
     * does not keep the activity alive.
     */
    val codeTimer = CodeCountDownTimer(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The guard avoids the error EventBus raises when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The view model and binding are set up before anything touches binding below.
        initViewModel(LoginViewModel::class.java)
        val inflate = EmailLoginBinding.inflate(layoutInflater)
        bindContent(inflate)

        StatusBarUtil.setTranslucentStatus(this, binding.divider)
        binding.activity = this

        val total = this.resources.getString(R.string.dialog_phone_login_ys)
        val xy = this.resources.getString(R.string.set_text_xy)
        val ys = this.resources.getString(R.string.set_text_ys)
        val lang = this.resources.getString(R.string.language)

        val spannable: Spannable = SpannableStringBuilder(total)
        // English looks up the bare name, while other languages look it up wrapped in 《》. The
        // resource must contain this text, or indexOf returns -1 and setSpan throws.
        var index : Int = if (lang == "en") {
            total.indexOf(xy, 0, false)
        } else {
            total.indexOf("《$xy》", 0, false)
        }
        var len: String = if (lang == "en") {
            xy
        } else {
            "《$xy》"
        }
        // Example: a five-character name found at 10 gives a span from 10 to 15.
        var end: Int = index + len.length
        // Saved because index and end are reused for the second link, and colorSpan2 still needs
        // the first link's range.
        val xyIndex = index
        val xyEnd = end
        spannable.setSpan(object : NoUnderlineSpan() {
            override fun onClick(widget: View) {
                // The language is read on each click, so the page follows the app language at that
                // moment, not at creation.
                val url = "https://api.app.example/h5/agreement?osType=1&packageName=com.example.app&type=1&lang=" + LocaleUtil.getAppLanguage()
                WebviewActivity.startWebView(this@EmailLoginActivity, url, "")
            }
        }, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // skip the separator between the two links
        index = end + if (lang == "en") {
            // English expects five characters between the two names, so a first link ending at 15
            // puts the second at 20. Other languages expect one.
            5
        } else {
            1
        }
        len = if (lang == "en") {
            ys
        } else {
            "《$ys》"
        }
        end = index + len.length
        spannable.setSpan(object : NoUnderlineSpan() {
            override fun onClick(widget: View) {
                val url = "https://api.app.example/h5/agreement?osType=1&packageName=com.example.app&type=2&lang=" + LocaleUtil.getAppLanguage()
                WebviewActivity.startWebView(this@EmailLoginActivity, url, "")
            }
        }, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 设置高亮的颜色
        val colorSpan1 = ForegroundColorSpan(ContextCompat.getColor(this, R.color.white))
        val colorSpan2 = ForegroundColorSpan(ContextCompat.getColor(this, R.color.white))
        // index and end now cover the second link, while colorSpan2 uses the saved range of the
        // first.
        spannable.setSpan(colorSpan1, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(colorSpan2, xyIndex, xyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the clickable spans receive no touches.
        binding.agreeCheckBox.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeCheckBox.text = spannable
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so the timer does not keep firing after the screen is gone.
        codeTimer.cancel()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    override fun onError(msg: String?) {
        ToastUtils.showToast(msg)
    }

    /**
     * Delivered on the main thread because the handler shows a toast and finishes the activity.
     * Events with isLogin false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            ToastUtils.showToast(this.resources.getString(R.string.txt_login_suc))
            finish()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Runs for 60000 ms with a tick every 1000 ms.
     */
    class CodeCountDownTimer(activity: EmailLoginActivity) : CountDownTimer(60000, 1000) {
        private val activityRef = WeakReference(activity)
        override fun onTick(millisUntilFinished: Long) {
            // Integer division, so 59400 ms left gives 59.
            val countdown = millisUntilFinished / 1000
            val activity = activityRef.get()
            if (activity != null) {
                // Ticks that round down to 0 leave the text as it is, and onFinish sets the final
                // text.
                if (countdown > DEFAULT_VALUE) {
                    val strCode = activity.resources.getString(R.string.txt_reget_code)
                    activity.binding?.hintText?.text = "$strCode($countdown)"
                }
            }
        }

        /**
         * Makes the hint clickable again, restores its get-code label and sets the highlight
         * color. This is skipped if the activity has already been collected.
         */
        override fun onFinish() {
            val activity = activityRef.get()
            if (activity != null) {
                activity.binding?.hintText?.isEnabled = true
                activity.binding?.hintText?.text = activity.getString(R.string.dialog_phone_get_code)
                activity.binding?.hintText?.setTextColor(ContextCompat.getColor(activity, R.color.color_F96998))
            }
        }
    }
}
