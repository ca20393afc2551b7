/*
 * Posts a successful update-check result (code 200) to HomeViewModel.updateAppLiveData; a
 * different code toasts msg through ToastUtils, and a stream error is only printed, so the UI
 * hears nothing in that case.
 */
package app.data

import com.talvoria.aiface.model.UpdateAppBean
import com.talvoria.libbase.network.NetResult
import toast.ToastUtils
import io.reactivex.rxjava3.observers.DisposableObserver

class UpdateAppObserver(private val viewModel: HomeViewModel) :
    DisposableObserver<NetResult<UpdateAppBean>>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
    }

    override fun onComplete() {

    }

    override fun onNext(t: NetResult<UpdateAppBean>) {
        if (t.code != 200) {
            ToastUtils.show(t.msg)
            return
        }

        val result = t.data
        viewModel.updateAppLiveData.postValue(result)
    }
}
