/*
 * Routes a task-list response into the same taskLiveData and taskMessageLiveData fields used by
 * the other task observers.
 */
package app.avatar

import com.talvoria.aiface.model.TaskBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class TaskListObserver(val viewModel: AvatarViewModel) : DisposableObserver<Any>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.REQUEST_FAILED)
        // Unlike the other task observers, a transport error posts the text "network error"
        // instead of a marker.
        viewModel.taskMessageLiveData.postValue("network error")
    }

    override fun onNext(t: Any) {
        val response = t as NetResult<*>

        with(viewModel) {
            when (response.code) {
                200 -> {
                    taskLiveData.postValue(response.data as TaskBean?)
                }
                else -> {
                    iView?.toast(response.msg)
                    // A non-200 code both toasts the server message and posts that same message as
                    // the error value.
                    taskMessageLiveData.postValue(response.msg)
                }
            }
        }
    }
}
