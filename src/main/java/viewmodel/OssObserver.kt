/*
 * Receives the upload-configuration response for PlayViewModel. A 200 code publishes the OSSBean
 * to ossBean. Other codes toast the server message, and stream errors show the shared network
 * error.
 */
package viewmodel

import com.talvoria.aiface.model.OSSBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class OssObserver(private val viewModel: PlayViewModel) :
    DisposableObserver<NetResult<OSSBean>>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onNext(result: NetResult<OSSBean>) {
        // A non-200 code posts nothing, so ossBean keeps whatever value it held before.
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
        } else {
            viewModel.ossBean.postValue(result.data)
        }
    }
}
