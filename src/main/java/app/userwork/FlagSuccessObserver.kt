/*
 * Same reply handling as ActionSuccessObserver, except that a code-200 reply posts "success" to
 * successFlag, so only observers of successFlag react to calls subscribed with this observer.
 */
package app.userwork

import android.annotation.SuppressLint
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class FlagSuccessObserver(val viewModel: UserWorkViewModel) : DisposableObserver<Any>() {

    @SuppressLint("CheckResult")
    override fun onNext(value1: Any) {
        val result = value1 as NetResult<*>
        if (result.code != 200) {
            viewModel.view?.toast(result.msg)
        } else {
            // Only the fixed string is posted; result.data is ignored.
            viewModel.successFlag.postValue("success")
        }
    }

    @SuppressLint("CheckResult")
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.view?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {}
}
