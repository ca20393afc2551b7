/*
 * Applies the language picked in the language settings list, then fetches base info again. The
 * selected adapter item decides the branch: "system" resets the application resources to the
 * device's first locale and deletes the stored "language" key, and the other ids go through
 * LocaleUtil with a language and region pair. After that the cached network error text is
 * reloaded, and a named view model fetches base info again with its observer replaced.
 */
package app.mine

import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import android.util.DisplayMetrics
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.LanguageSetActivity
import com.tyginc.ushowface.R
import appbase.AppContext
import app.common.LocaleUtil
import app.data.MineViewModel
import aiface.portray.callback.SwitchObserver
import track.db.ErrorMessages

class LanguageConfirmClickListener(
    private val activity: LanguageSetActivity
): View.OnClickListener {
    override fun onClick(view: View) {
        val selItem = activity.adapter.data.filter { it.isSel }
        // Takes the first flagged item. LanguageItemClickListener sets the flag on matching ids
        // and clears it on all others.
        val item = selItem[0]
        //判断响应语言是什么
        when(item.id) {
            "system" -> {
                //跟踪手机设置
                val locale = LocaleList.getDefault()[0]
                // This changes the application-level resources rather than the activity's, so
                // later lookups through AppContext use the device locale.
                AppContext.instance.let {
                    val resources: Resources = it.resources
                    val dm: DisplayMetrics = resources.displayMetrics
                    val config: Configuration = resources.configuration
                    config.locale = locale
                    resources.updateConfiguration(config, dm)
                }
                // With the saved key removed, no explicit language stays stored.
                MMKV.defaultMMKV().removeValueForKey("language")
            }
            "en-US" -> {
                //英语
                LocaleUtil.setLanguage("en", "US", activity)
            }
            "zh-CN" -> {
                //简体中文
                LocaleUtil.setLanguage("zh", "CN", activity)
            }
            "zh-TW" -> {
                //繁体中文
                LocaleUtil.setLanguage("zh", "TW", activity)
            }
        }
        // Read again after the locale change so network error messages come out in the new
        // language.
        ErrorMessages.netErrorMsg = activity.resources.getString(R.string.net_error_msg)
        //重新请求
        val globalVm = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory())
            .get("GlobalVm", MineViewModel::class.java)
        // The view model is stored under the key "GlobalVm" in this activity's store, so repeated
        // clicks reuse the same instance.
        globalVm.getBaseInfo2()
        // Old observers that this activity registered are removed before the new one is added, so
        // each base info update reaches only the SwitchObserver that wraps LanguageObserver.
        globalVm.baseInfoLiveData?.removeObservers(activity)
        globalVm.baseInfoLiveData?.observe(activity, SwitchObserver(LanguageObserver(activity), 2))
    }
}
