/*
 * Publishes a TaskBean on code 200 to taskLiveData, and otherwise toasts and posts a fixed marker
 * to taskMessageLiveData. Both fields are shared with the fetch and list observers, so the request
 * that answers last sets what observers see.
 */
package app.avatar

import com.talvoria.aiface.model.TaskBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class TaskInfoObserver(val viewModel: AvatarViewModel) : DisposableObserver<Any>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) = with(viewModel) {
        e.printStackTrace()
        iView.onError(ErrorMessages.REQUEST_FAILED)
        taskMessageLiveData.postValue("failtrue")
    }

    override fun onNext(t: Any) = with(viewModel) {
        val response = t as NetResult<*>
        when (response.code) {
            200 -> {
                taskLiveData.postValue(response.data as TaskBean?)
            }
            else -> {
                iView?.toast(response.msg)
                taskMessageLiveData.postValue("failtrue")
            }
        }
    }
}
