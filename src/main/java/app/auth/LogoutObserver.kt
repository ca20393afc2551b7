/*
 * Handles a logout reply for a LoginViewModel. On code 200 it deletes the stored token, uid and
 * user JSON, posts "success" to logoutResult, and broadcasts LoginEvent(false). Any other code
 * only toasts the server's msg and leaves the stored values in place. Errors are printed and sent
 * to the view as the default error.
 */
package app.auth

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import org.greenrobot.eventbus.EventBus
import track.db.ErrorMessages

class LogoutObserver(val viewModel: LoginViewModel) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        val result = t as NetResult<Unit>
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            return
        }

        MMKV.defaultMMKV().removeValueForKey("Authorization")
        MMKV.defaultMMKV().removeValueForKey("uid")
        MMKV.defaultMMKV().removeValueForKey("userInfo")
        // postValue hands the value to the main thread, so this works whichever thread onNext runs
        // on.
        viewModel.logoutResult.postValue("success")
        // 发送退出登录事件
        EventBus.getDefault().post(LoginEvent(false))
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.defaultError)
    }

    override fun onComplete() {
    }
}
