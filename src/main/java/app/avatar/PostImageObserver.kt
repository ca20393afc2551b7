/*
 * Handles the response to posting a user image. Server codes 200 and 414 both publish the
 * PostUserImgBean; any other code toasts the message and signals postImageErrorLiveData.
 */
package app.avatar

import com.talvoria.aiface.model.PostUserImgBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class PostImageObserver(val viewModel: AvatarViewModel) : DisposableObserver<Any>() {

    override fun onComplete() {}

    /**
     * Transport errors reach iView only, and postImageErrorLiveData is not posted on this path.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView.onError(ErrorMessages.REQUEST_FAILED)
    }

    override fun onNext(t: Any) {
        val response = t as NetResult<*>

        with(viewModel) {
            when (response.code) {
                // Code 414 takes the success path too, so observers of postImageLiveData receive
                // that payload as well.
                200, 414 -> {
                    postImageLiveData.postValue(response.data as PostUserImgBean?)
                }
                else -> {
                    iView.toast(response.msg)
                    postImageErrorLiveData.postValue("failture")
                }
            }
        }
    }
}
