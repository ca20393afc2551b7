/*
 * Reports only failures for a UserWorkViewModel request. A non-200 code shows the server message
 * as a toast, a thrown error shows the network message, and a successful result is dropped.
 */
package app.userwork

import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class ErrorToastObserver(viewModel: UserWorkViewModel) : DisposableObserver<Any>() {
    private val viewModel: UserWorkViewModel = viewModel

    override fun onNext(obj: Any) {
        val result = obj as NetResult<*>
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
        }
    }

    override fun onError(t: Throwable) {
        t.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }
}
