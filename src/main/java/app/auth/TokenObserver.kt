/*
 * Stores a fresh token from a login-style reply. On code 200 it overwrites "Authorization" and
 * posts "success" to tokenResult. Unlike the login methods, it neither fetches user info nor posts
 * a LoginEvent. Other codes only toast msg.
 */
package app.auth

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.model.LoginResultBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class TokenObserver(val viewModel: LoginViewModel) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        val result = t as NetResult<LoginResultBean>
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            return
        }

        MMKV.defaultMMKV().encode("Authorization", result.data.token)
        viewModel.tokenResult.postValue("success")
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.defaultError)
    }

    override fun onComplete() {
    }
}
