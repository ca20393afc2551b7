/*
 * Handles the OSS configuration response. A code 200 posts the OSSBean to ossConfig and any other
 * code shows the server message as a toast. A network error prints the stack trace and shows the
 * shared network message.
 */
package app.userwork

import com.talvoria.aiface.model.OSSBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class OssConfigObserver(viewModel: FeedbackViewModel): DisposableObserver<Any>(){
    private val viewModel: FeedbackViewModel = viewModel
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }

    override fun onNext(obj: Any) {
        val result = obj as NetResult<OSSBean>
        if (result.code == 200) {
            viewModel.ossConfig.postValue(result.data)
        } else {
            viewModel.iView?.toast(result.msg)
        }
    }
}
