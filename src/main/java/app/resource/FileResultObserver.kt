/*
 * Reports the template-settings call into FileViewModel; each outcome goes through iView, which
 * may be null, and then gives no feedback.
 */
package app.resource

import com.talvoria.aiface.customtemplate.model.TempConfigSetResultBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

/**
 * The custom-template settings: code 200 posts config_set to configSet; other codes toast.
 */
class FileResultObserver(private val viewModel: FileViewModel) : DisposableObserver<NetResult<TempConfigSetResultBean>>() {
    override fun onNext(result: NetResult<TempConfigSetResultBean>) {
        if (result.code != 200) {
            viewModel.iView?.toast(result.msg)
            return
        }
        // A null data posts null; postValue delivers to observers on the main thread.
        viewModel.configSet.postValue(result.data?.config_set)
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {}
}
