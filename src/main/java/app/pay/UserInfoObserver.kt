/*
 * Handles the user info reply: on code 200 it stores the user id and the whole bean as JSON in the
 * default MMKV store under uid and userInfo. Any other code is shown as a toast through the view
 * model's view, and errors are only printed.
 */
package app.pay

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver

class UserInfoObserver(private val viewModel:PayViewModel) : DisposableObserver<Any>(){
    override fun onNext(t: Any) {
        val result = t as NetResult<*>
        if (result.code == 200) {
            val bean = result.data as UserResultBean
            MMKV.defaultMMKV().encode("uid","${bean.user_info.id}")
            val json = Gson().toJson(bean)
            MMKV.defaultMMKV().encode("userInfo",json)
        } else {
            viewModel.view?.toast(result.msg)
        }
    }
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {
    }
}
