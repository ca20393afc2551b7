/*
 * Feeds a beauty-collection response into HomeViewModel.beautyLiveData only when its code is 200;
 * otherwise the view gets a toast with the server's msg, and a stream error gets the fixed
 * network-error message instead.
 */
package app.data

import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class BeautyCollectionObserver(private val viewModel: HomeViewModel) :
    DisposableObserver<NetResult<MutableList<BeautyCollectionBean>>>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }

    override fun onNext(t: NetResult<MutableList<BeautyCollectionBean>>) {
        if (t.code != 200) {
            viewModel.iView?.toast(t.msg)
            return
        }

        val result = t.data
        viewModel.beautyLiveData.postValue(result)
    }
}
