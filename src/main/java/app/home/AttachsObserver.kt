/*
 * Publishes the attachment list from a network reply to HomeViewModel.attachs, or reports failure
 * to the view: a generic network message on stream errors, the server message otherwise.
 */
package app.home

import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class AttachsObserver (private val viewModel: HomeViewModel) :
    DisposableObserver<Any>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {
    }

    override fun onNext(data: Any) {
        val result = data as NetResult<List<AttachsBean>>
        // A non-200 reply leaves attachs unchanged.
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            return
        }

        viewModel.attachs.postValue(result.data)
    }

}
