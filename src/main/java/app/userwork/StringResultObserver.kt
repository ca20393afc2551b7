/*
 * Handles a UserWorkViewModel response. A code 200 posts the untyped data to collectItems through
 * a MutableLiveData cast, and any other code shows the message as a toast. Thrown errors show the
 * shared network message through viewModel.view.
 */
package app.userwork

import androidx.lifecycle.MutableLiveData
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class StringResultObserver(viewModel: UserWorkViewModel) : DisposableObserver<Any>() {
    private val viewModel: UserWorkViewModel = viewModel

    override fun onNext(obj: Any) {
        val result = obj as NetResult<*>
        if (result.code == 200) {
            (viewModel.collectItems as MutableLiveData<Any?>).postValue(result.data)
        } else {
            viewModel.view?.toast(result.msg)
        }
    }

    override fun onError(t: Throwable) {
        t.printStackTrace()
        viewModel.view?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }
}
