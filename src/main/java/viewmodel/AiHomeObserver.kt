/*
 * Turns each AI home response for PlayViewModel into UI state: a 200 code publishes the payload to
 * aiHome, any other code toasts the server message, and a stream error shows the shared network
 * error text.
 */
package viewmodel

import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class AiHomeObserver(private val viewModel: PlayViewModel) :
    DisposableObserver<NetResult<AIHomeItemBean>>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // iView is nullable, so when no view is attached the error only reaches the printed stack
        // trace.
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onNext(result: NetResult<AIHomeItemBean>) {
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
        } else {
            viewModel.aiHome.postValue(result.data)
        }
    }
}
