/*
 * Reports the reply to a mail request. Code 200 posts "success" to the view model's mailResult,
 * any other code toasts the server's msg, and a thrown error reaches the view as the default error
 * message.
 */
package app.auth

import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class MailSuccessObserver(val viewModel: LoginViewModel) : DisposableObserver<Any>() {

    override fun onNext(t: Any) {
        val result = t as NetResult<Unit>
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            return
        }
        viewModel.mailResult.postValue("success")
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.defaultError)
    }

    override fun onComplete() {
    }
}
