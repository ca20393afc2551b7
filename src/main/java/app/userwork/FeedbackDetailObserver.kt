/*
 * Handles a feedback detail response. A code 200 posts the data to detail, which its observers
 * receive on the main thread. Any other code shows the server message as a toast when a view is
 * attached, and a network error shows the shared message.
 */
package app.userwork

import com.talvoria.aiface.mine.model.FeedBackDetialBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class FeedbackDetailObserver(viewModel: FeedbackViewModel): DisposableObserver<Any>(){
    private val viewModel: FeedbackViewModel =  viewModel
    override fun onError(t: Throwable) {
        t.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }

    override fun onNext(obj: Any) {
        val result = obj as NetResult<FeedBackDetialBean>
        if (result.code == 200) {
            viewModel.detail.postValue(result.data)
        } else {
            if (viewModel.iView != null) {
                viewModel.iView?.toast(result.msg)
            }
        }
    }

}
