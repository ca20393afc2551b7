/*
 * Handles the template image upload reply for HomeViewModel. A 200 reply posts its data to
 * uploadTemplateImg. Any other code posts the whole result to uploadTemplateImgError and toasts
 * its message.
 */
package app.home

import com.talvoria.aiface.customtemplate.model.UploadTemplateImgBean
import com.talvoria.libbase.network.NetResult
import toast.ToastUtils
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class UploadTemplateObserver(private val viewModel: HomeViewModel) :
    DisposableObserver<Any>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
        // Stream errors reach the user twice: through iView.onError and through a direct
        // ToastUtils toast.
        ToastUtils.show(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {}
    override fun onNext(o: Any) {
        val result = o as NetResult<UploadTemplateImgBean>
        if (result.code != 200) {
            viewModel.uploadTemplateImgError.postValue(result)
            viewModel.iView?.toast(result.msg)
            return
        }
        viewModel.uploadTemplateImg.postValue(result.data)
    }
}
