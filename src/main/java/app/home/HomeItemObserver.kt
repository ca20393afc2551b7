/*
 * Publishes a style-set result from a network reply to AiStyleSetViewModel.styleSetResult, or
 * reports failure to the view: a generic network message on stream errors, the server message
 * otherwise.
 */
package app.home

import com.talvoria.aiface.home.model.AIStytleSetResultBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class HomeItemObserver(private val viewModel: AiStyleSetViewModel) :
    DisposableObserver<Any>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {
    }

    override fun onNext(data: Any) {
        val result = data as NetResult<*>
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            return
        }
        // The nullable cast lets a 200 reply with null data post null instead of throwing.
        viewModel.styleSetResult.postValue(result.data as AIStytleSetResultBean?)
    }
}
