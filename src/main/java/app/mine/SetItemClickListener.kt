/*
 * Routes taps on the settings list by the tapped MineItem's id. Some ids only start an activity.
 * The update entry checks for updates through the activity's update view model, and the cache
 * entry opens a confirmation dialog. The rating, feedback and account entries first read the
 * stored "userInfo" JSON and send the user to login when it is missing. Ratings are submitted
 * through EvaluateStarsLambda with the given UserWorkViewModel.
 */
package app.mine

import android.content.Intent
import android.view.View
import androidx.core.app.JsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.AboutUsActivity
import com.talvoria.aiface.mine.AccountSecurityActivity
import com.talvoria.aiface.mine.FeedBackActivity
import com.talvoria.aiface.mine.LanguageSetActivity
import com.talvoria.aiface.mine.SetActivity
import com.talvoria.aiface.mine.model.MineItem
import com.talvoria.aiface.mine.model.UserResultBean
import com.tyginc.ushowface.R
import app.common.ScreenUtil
import app.data.SaveResultObserver
import app.dialog.HighOpinionDialog
import app.ixvenex.ActivityNavigator
import app.userwork.UserWorkViewModel
import alert.AlertDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference

class SetItemClickListener(
    private val activity: SetActivity,
    private val userVm: UserWorkViewModel
): OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as MineItem
        when(item.id) {
            "updateApp" -> {
                // Nothing happens if updateViewModel is null.
                activity.updateViewModel?.let { vm ->
                    val params = vm.encodeParams(HashMap<String, String>())
                    // Sends an empty encoded parameter map. SaveResultObserver handles the result
                    // on the main thread, and the disposable is added to the view model's
                    // disposables.
                    val disposable = (vm.api.checkAppUpdate(params) as Observable<NetResult<Any>>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(SaveResultObserver(vm))
                    vm.disposables.add(disposable)
                }
            }
            " highOpinion"-> {
                //高评
                val userJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                // An empty stored string counts as logged out. Otherwise the JSON is parsed into
                // UserResultBean, and a null result also leads to the login screen.
                val user = if (userJson.isNotEmpty()) JsonUtils.fromJson(userJson, UserResultBean::class.java) else null
                if (user == null) {
                    WeakReference(activity).get()?.let { act ->
                        ActivityNavigator.start(act, OneKeyLoginActivity::class.java)
                    }
                }else {
                    // Logged-in users get the rating dialog, and the star count they choose goes
                    // to EvaluateStarsLambda.
                    HighOpinionDialog(activity, EvaluateStarsLambda(userVm)).show()
                }
            }
            "aboutUs" -> {
                activity.startActivity(Intent(activity, AboutUsActivity::class.java))
            }
            "clearCache" -> {
                //清理缓存
                val margin = ScreenUtil.dpToPx(activity, 15f)
                // Builds a dialog whose confirm action goes to ClearCacheDialogClickListener, with
                // no cancel text or cancel listener and cancelable set to false.
                AlertDialogBuilder(activity).apply {
                    title = activity.resources.getString(R.string.title_wen_xin_tips)
                    message = activity.resources.getString(R.string.txt_clean_cache)
                    cancelText = null
                    cancelListener = null
                    confirmText = activity.resources.getString(R.string.btn_set_ok)
                    confirmListener = ClearCacheDialogClickListener(activity)
                    cancelable = false
                    // The same 15dp margin, converted to pixels by ScreenUtil, pads the sides, top
                    // and bottom.
                    paddingHorizontal = margin
                    paddingTop = margin
                    paddingBottom = margin
                    singleButton = false
                    closeText = "知道了"
                    // These zero values are passed unchanged to AlertDialogBuilder, which decides
                    // how to treat them.
                    cancelColor = 0
                    messageTextSize = 16
                    titleSize = 0
                    confirmSize = 0
                    cancelSize = 0
                }.show()
            }
            "feedback" -> {
                //意见反馈
                val userJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                // Same stored-user check as the rating entry. A missing or unparsable user goes to
                // login instead of feedback.
                val user = if (userJson.isNotEmpty()) JsonUtils.fromJson(userJson, UserResultBean::class.java) else null
                if (user == null) {
                    WeakReference(activity).get()?.let { act ->
                        ActivityNavigator.start(act, OneKeyLoginActivity::class.java)
                    }
                }else {
                    activity.startActivity(Intent(activity, FeedBackActivity::class.java))
                }
            }
            "mulLanguage" -> {
                //多语言
                activity.startActivity(Intent(activity, LanguageSetActivity::class.java))
            }
            "account_safe" -> {
                //账号与安全设置
                val userJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                // Same stored-user check as above, here guarding the account security screen.
                val user = if (userJson.isNotEmpty()) JsonUtils.fromJson(userJson, UserResultBean::class.java) else null
                if (user == null) {
                    WeakReference(activity).get()?.let { act ->
                        ActivityNavigator.start(act, OneKeyLoginActivity::class.java)
                    }
                }else {
                    activity.startActivity(Intent(activity, AccountSecurityActivity::class.java))
                }
            }
        }
    }
}
