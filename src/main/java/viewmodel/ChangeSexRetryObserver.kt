/*
 * Handles sex-change responses exactly as ChangeSexObserver does. It writes into the same
 * sexChange and errorMessage LiveData, so observers cannot tell which of the two observers
 * delivered a value.
 */
package viewmodel

import com.talvoria.aiface.home.model.ChangeSexBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class ChangeSexRetryObserver(private val viewModel: PlayViewModel) :
    DisposableObserver<NetResult<ChangeSexBean>>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
        viewModel.errorMessage.postValue(ErrorMessages.netErrorMsg)

    }

    override fun onNext(result: NetResult<ChangeSexBean>) {
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            // A non-200 code clears nothing: sexChange keeps its last successful value while
            // errorMessage receives the server message.
            viewModel.errorMessage.postValue(result.msg)
        } else {
            viewModel.sexChange.postValue(result.data)
        }
    }
}
