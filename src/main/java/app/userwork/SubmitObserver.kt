/*
 * Handles the feedback submit response. A code 200 ignores the returned data and posts the
 * constant "success" to submitResult, and any other code shows the server message as a toast. A
 * network error shows the shared message.
 */
package app.userwork

import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class SubmitObserver(viewModel: FeedbackViewModel): DisposableObserver<Any>(){
    private val viewModel: FeedbackViewModel = viewModel

    override fun onNext(obj: Any) {
        val result = obj as NetResult<*>
        if (result.code == 200) {
            viewModel.submitResult.postValue("success")
        } else {
             viewModel.iView?.toast(result.msg)
        }
    }

    override fun onError(t: Throwable) {
        t.printStackTrace()
         viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }
}
