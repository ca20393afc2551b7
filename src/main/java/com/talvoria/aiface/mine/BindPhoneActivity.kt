/*
 * Lets the user bind or unbind a phone number, choosing the mode from the mobile field of the user
 * record cached as JSON under the "userInfo" key in the default MMKV store. onCreate sets up the
 * toolbar, input and button for that mode, then passes the view model's mailResult and tokenResult
 * updates to observers built around this activity. Success posts a LoginEvent and closes the
 * screen, while errors and toasts dismiss the shared loading dialog.
 */
package com.talvoria.aiface.mine

import android.os.Bundle
import android.os.CountDownTimer
import androidx.core.app.JsonUtils
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R
import toast.ToastUtils
import app.auth.LoginViewModel
import app.databinding.BindPhoneBinding2
import app.ixvenex.LiveDataObserver
import app.ixvenex.PhoneMattingObserver
import app.mine.BindPhoneLambda
import app.mine.UnbindPhoneLambda
import app.utils.LoadingDialogManager
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

/**
 * Screen for binding or unbinding a phone number.
 */
class BindPhoneActivity : AppbarActivity<LoginViewModel, BindPhoneBinding2>() {
  /**
   * Cancelled in onDestroy so no pending tick writes to the binding after the screen is gone.
   */
  val countDownTimer : CodeCountDownTimer = CodeCountDownTimer(this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    initViewModel(LoginViewModel::class.java)
    bindContent(DataBindingUtil.inflate<BindPhoneBinding2>(layoutInflater, R.layout.activity_bind_phone,
      null, false))
    // Stays empty when nothing is cached, the JSON is blank, or parsing yields no user or mobile,
    // and empty selects bind mode.
    var mobile = ""
    val userInfoStr = MMKV.defaultMMKV().decodeString("userInfo", "")
    if (null != userInfoStr && userInfoStr.isNotEmpty()) {
      val userInfo = JsonUtils.fromJson(userInfoStr, UserResultBean::class.java)
      mobile = userInfo?.user_info?.mobile ?: ""
    }
    val title = if (mobile.isNotEmpty())  resources.getString(R.string.txt_unbind_mobile) else resources.getString(R.string.txt_bind_mobile)
    setToolbarTitle(title)
    setToolbarLeftIcon(R.mipmap.btn_white_back)
    binding.phoneInput.setText(mobile)
    // In unbind mode the stored number is shown but locked against editing.
    binding.phoneInput.isEnabled = mobile.isEmpty()
    binding.button.text = if (mobile.isEmpty()) resources.getString(R.string.bind_phone_submit_bind) else resources.getString(R.string.bind_phone_submit_unbind)
    binding.lifecycleOwner = this
    binding.setActivity(this)

    viewModel.mailResult.observe(this, PhoneMattingObserver(UnbindPhoneLambda(this), 1))
    viewModel.tokenResult.observe(this, LiveDataObserver(BindPhoneLambda(this), 2))
  }


  override fun onDestroy() {
    super.onDestroy()
    countDownTimer.cancel()
  }

  override fun onSuccess(result: Any?) {
    EventBus.getDefault().post(LoginEvent(true))
    finish()
  }

  override fun onError(errMessage: String) {
    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
  }

  override fun toast(value: String) {
    ToastUtils.show(value)
    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
  }

  /**
   * Counts 60 seconds in 1-second ticks and holds the activity weakly, so each callback returns
   * quietly once the activity has been collected.
   */
  class CodeCountDownTimer(activity: BindPhoneActivity) : CountDownTimer(60000, 1000) {
    val activityRef: WeakReference<BindPhoneActivity> = WeakReference(activity)
    override fun onTick(l: Long) {
      val seconds = l / 1000
      // Example: 59800 ms left gives 59, shown as "(59)"; in the last second the quotient is 0 and
      // the label keeps "(1)" until onFinish.
      if (l / 1000 > 0) {
        val activity = activityRef.get() ?: return
        activity.binding.statusText.text = activity.resources.getString(R.string.txt_reget_code) + "(" + (seconds) +
        ")"
      }
    }

    override fun onFinish() {
      val activity = activityRef.get() ?: return
      // Re-enables and resets the label so another code can be requested.
      activity.binding.statusText.isEnabled = true
      activity.binding.statusText.text = activity.resources.getString(R.string.bind_phone_get_code)
      activity.binding.statusText.setTextColor(ContextCompat.getColor(activity, R.color.color_F96998))
    }
  }

  companion object {
    val defaultValue = 0
  }

}
