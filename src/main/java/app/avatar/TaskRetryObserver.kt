/*
 * Handles a retry response on its own channels, retryTaskLiveData and retryErrorLiveData, so a
 * retry never overwrites taskLiveData. Code 200 publishes the TaskBean; any other code or a
 * transport error posts a marker string, and the non-200 case also toasts.
 */
package app.avatar

import com.talvoria.aiface.model.TaskBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class TaskRetryObserver(val viewModel: AvatarViewModel) : DisposableObserver<Any>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) = with(viewModel) {
        e.printStackTrace()
        iView.onError(ErrorMessages.REQUEST_FAILED)
        retryErrorLiveData.postValue("failture")
    }

    override fun onNext(t: Any) {
        val response = t as NetResult<*>

        with(viewModel) {
            when (response.code) {
                200 -> {
                    retryTaskLiveData.postValue(response.data as TaskBean?)
                }
                else -> {
                    iView?.toast(response.msg)
                    retryErrorLiveData.postValue("failture")
                }
            }
        }
    }
}
