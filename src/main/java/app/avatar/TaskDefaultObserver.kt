/*
 * Routes the default-task response: code 200 publishes a TaskDefaultResultBean, and any other code
 * toasts the server message and posts a marker to defaultErrorLiveData.
 */
package app.avatar

import com.talvoria.aiface.model.TaskDefaultResultBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class TaskDefaultObserver(val viewModel: AvatarViewModel) : DisposableObserver<Any>() {

    override fun onComplete() {}

    /**
     * Transport errors post the same marker, so defaultErrorLiveData fires for both server and
     * network failures.
     */
    override fun onError(e: Throwable) = with(viewModel) {
        e.printStackTrace()
        iView.onError(ErrorMessages.REQUEST_FAILED)
        defaultErrorLiveData.postValue("failtrue")
    }

    override fun onNext(t: Any) = with(viewModel) {
        val response = t as NetResult<*>

        when (response.code) {
            200 -> {
                taskDefaultLiveData.postValue(response.data as TaskDefaultResultBean?)
            }
            else -> {
                viewModel.iView?.toast(response.msg)
                defaultErrorLiveData.postValue("failtrue")
            }
        }
    }
}
