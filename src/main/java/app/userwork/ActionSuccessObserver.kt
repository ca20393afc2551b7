/*
 * Handles a network reply for a generic action: code 200 posts "success" to actionState, other
 * codes toast the server msg, and stream errors show the shared network error text.
 */
package app.userwork

import android.annotation.SuppressLint
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class ActionSuccessObserver(val viewModel: UserWorkViewModel) : DisposableObserver<Any>() {
    @SuppressLint("CheckResult")
    override fun onNext(value: Any) {
        // Every emission must be a NetResult; any other type throws in this cast.
        val result = value as NetResult<*>
        if (result.code != 200) {
            viewModel.view?.toast(result.msg)
        } else {
            viewModel.actionState.postValue("success")
        }
    }

    @SuppressLint("CheckResult")
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.view?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {}

}
