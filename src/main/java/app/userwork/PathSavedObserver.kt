/*
 * Reports the result of a save request whose path the caller already knows: on code 200 the
 * constructor's value, not reply data, goes to savedPath and the view is told.
 */
package app.userwork

import android.annotation.SuppressLint
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class PathSavedObserver(val viewModel: UserWorkViewModel, val value: String) : DisposableObserver<Any>() {

    @SuppressLint("CheckResult")
    override fun onNext(value1: Any) {
        val result = value1 as NetResult<*>
        if (result.code != 200) {
            viewModel.view?.toast(result.msg)
        } else {
            viewModel.savedPath.postValue(value)
            // postValue delivers later, so onPathSaved can run before savedPath observers see the
            // new path.
            viewModel.view?.onPathSaved()
        }
    }

    @SuppressLint("CheckResult")
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.view?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {}

}
