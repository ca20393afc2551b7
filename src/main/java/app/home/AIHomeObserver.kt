/*
 * Publishes a single home item from a network reply to HomeViewModel.homeItem, or reports failure
 * to the view: a generic network message on stream errors, the server message otherwise.
 */
package app.home

import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class AIHomeObserver (private val viewModel: HomeViewModel) :
    DisposableObserver<Any>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {
    }

    override fun onNext(data: Any) {
        val result = data as NetResult<AIHomeItemBean>
        // A non-200 reply leaves homeItem unchanged.
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            return
        }

        viewModel.homeItem.postValue(result.data)
    }

}
