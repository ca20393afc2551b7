/*
 * Delivers a sex-change response into PlayViewModel. A 200 code publishes the payload to
 * sexChange. Any other code, or a stream error, is sent both to the view and to errorMessage.
 */
package viewmodel

import com.talvoria.aiface.home.model.ChangeSexBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class ChangeSexObserver(private val viewModel: PlayViewModel) :
    DisposableObserver<NetResult<ChangeSexBean>>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
        // Posting to errorMessage as well as the view lets LiveData observers see the failure even
        // when iView is null.
        viewModel.errorMessage.postValue(ErrorMessages.netErrorMsg)
    }

    override fun onNext(result: NetResult<ChangeSexBean>) {
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            viewModel.errorMessage.postValue(result.msg)
        } else {
            viewModel.sexChange.postValue(result.data)
        }
    }
}
