/*
 * Publishes the bean's user_md5 to ossUrlLiveData when the stream completes, or a marker string on
 * error; emitted items are not used.
 */
package app.avatar

import com.talvoria.aiface.model.PostUserImgBean
import io.reactivex.rxjava3.observers.DisposableObserver

class PostUserImgObserver(
    val viewModel: AvatarViewModel,
    val imageBean: PostUserImgBean
) : DisposableObserver<Any>() {

    override fun onComplete() {
        viewModel.ossUrlLiveData.postValue(imageBean.user_md5)
    }

    override fun onError(e: Throwable) {
        viewModel.ossUrlLiveData.postValue("failture")
    }

    override fun onNext(t: Any) {
        (t as Number).toInt()
    }
}
