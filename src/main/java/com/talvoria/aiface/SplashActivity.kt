/*
 * Decides the first screen after launch. On a first install, a ServiceTermDialog runs: accepting
 * starts tracking and loads base info, and declining finishes the app. On later launches, base
 * info loads only if "isAgree" is stored, and a message always opens MainActivity 2.5 seconds
 * later. The base-info observer callback, while "isAgree" is still false, stores agreement, clears
 * "isFirstInstall" and opens GuideActivity instead.
 */
package com.talvoria.aiface

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import selvenex.SplashActivityObserver
import app.common.LocaleUtil
import app.data.MineViewModel
import app.databinding.EmptyViewBinding
import app.utils.AnalyticsTracker
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.ServiceTermDialog
import com.talvoria.aiface.guide.GuideActivity
import com.tyginc.ushowface.R
import track.db.ErrorMessages
import java.lang.ref.WeakReference

/**
 * 欢迎页
 */
class SplashActivity : FragmentActivity() {

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The saved locale is applied before inflating so later resource lookups, including
        // netErrorMsg, use that language.
        if (LocaleUtil.isLanguageSet()) {
            val defaultLocale = LocaleUtil.getLocale()
            LocaleUtil.setLanguage(defaultLocale.language, defaultLocale.country, this)
            ErrorMessages.netErrorMsg = resources.getString(R.string.net_error_msg)
        }
        val binding = EmptyViewBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // A missing key counts as a first install. The flag becomes false only inside the
        // base-info callback, so declining the terms shows the dialog again on the next launch.
        if (MMKV.defaultMMKV().decodeBool("isFirstInstall", true)) {
            val serviceTermDialog = ServiceTermDialog(this) { continueLogin ->
                if (continueLogin) {
                    AnalyticsTracker.getInstance().initTracking()
                    initGlobalViewModel()
                } else {
                    finish()
                }
            }
            serviceTermDialog.show()
        } else {
            if (MMKV.defaultMMKV().decodeBool("isAgree", false))
                initGlobalViewModel()
            // Posted whether or not "isAgree" is set, so later launches always reach MainActivity.
            splashHandler.sendEmptyMessageDelayed(1, 2500)
        }
    }

    private fun initGlobalViewModel() {
        // The "GlobalVm" key with NewInstanceFactory scopes this MineViewModel to this activity.
        // On later launches this runs only when "isAgree" is already true, so the callback's
        // branch acts only on the first-install path.
        val baseViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get("GlobalVm", MineViewModel::class.java)
        baseViewModel.getBaseInfo2()
        val baseInfoLiveData = baseViewModel.baseInfoLiveData
        if (baseInfoLiveData != null) {
            baseInfoLiveData.observe(
                this,
                SplashActivityObserver({
                    if (!MMKV.defaultMMKV().decodeBool("isAgree", false)) {
                        MMKV.defaultMMKV().encode("isAgree", true)
                        val intent = Intent(this, GuideActivity::class.java)
                        intent.putExtra("isFromPayReMake", false)
                        startActivity(intent)
                        MMKV.defaultMMKV().encode("isFirstInstall", false)
                        finish()
                    }
                }, 0))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the pending message stops a destroyed splash from still starting MainActivity.
        splashHandler.removeMessages(1)
        splashHandler.removeCallbacksAndMessages(null)
    }

    private val splashHandler = SplashHandler(this@SplashActivity)

    /**
     * Any message that arrives while the activity is still reachable opens MainActivity and
     * finishes the splash.
     */
    private class SplashHandler(activity: SplashActivity) : Handler() {

        private val mActivity: WeakReference<SplashActivity?> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mActivity.get()
            if (activity != null) {
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
