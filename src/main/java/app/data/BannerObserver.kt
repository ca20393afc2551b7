/*
 * Delivers the home banner request's result to HomeViewModel: a code of 200 posts the list to
 * bannerLiveData, any other code toasts the server's msg, and a stream error reports the shared
 * network-error text.
 */
package app.data

import com.talvoria.aiface.home.model.AIBanner
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class BannerObserver(private val viewModel: HomeViewModel) :
    DisposableObserver<NetResult<MutableList<AIBanner>>>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }

    override fun onNext(t: NetResult<MutableList<AIBanner>>) {
        if (t.code != 200) {
            viewModel.iView?.toast(t.msg)
            return
        }

        val result = t.data
        viewModel.bannerLiveData.postValue(result)
    }
}
