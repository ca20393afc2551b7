/*
 * Takes a NetResult with an untyped payload and, for code 200, posts its data into
 * HomeViewModel.updateAppLiveData; other codes toast msg.
 */
package app.data

import androidx.lifecycle.MutableLiveData
import com.talvoria.libbase.network.NetResult
import toast.ToastUtils
import io.reactivex.rxjava3.observers.DisposableObserver

class SaveResultObserver(private val viewModel: HomeViewModel) :
    DisposableObserver<NetResult<Any>>() {
    override fun onError(e: Throwable) {
        // A stream error gets no UI feedback, unlike in the banner and category observers.
        e.printStackTrace()
    }

    override fun onComplete() {

    }

    override fun onNext(t: NetResult<Any>) {
        if (t.code != 200) {
            ToastUtils.show(t.msg)
            return
        }

        val result = t.data
        // The cast lets any payload be posted to the update check's LiveData.
        val liveData = viewModel.updateAppLiveData as MutableLiveData<Any>
        liveData.postValue(result)
    }
}
