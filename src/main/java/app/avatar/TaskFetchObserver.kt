/*
 * Publishes a TaskBean on code 200 into taskLiveData, which it shares with the other task
 * observers.
 */
package app.avatar

import com.talvoria.aiface.model.TaskBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class TaskFetchObserver(val viewModel: AvatarViewModel) : DisposableObserver<Any>() {

    override fun onComplete() {}

    override fun onError(e: Throwable) = with(viewModel) {
        e.printStackTrace()
        iView?.onError(ErrorMessages.REQUEST_FAILED)
        // Network errors post a fixed marker here, while the non-200 branch below posts the
        // server's own message with no toast, so observers can tell the cases apart only by value.
        taskMessageLiveData.postValue("failtrue")
    }

    override fun onNext(t: Any) = with(viewModel) {
        val response = t as NetResult<*>

        when (response.code) {
            200 -> {
                taskLiveData.postValue(response.data as TaskBean?)
            }
            else -> {
                taskMessageLiveData.postValue(response.msg)
            }
        }
    }
}
