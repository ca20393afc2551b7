/*
 * Routes the home category response into HomeViewModel.cateLiveData. Only code 200 reaches the
 * LiveData; other codes toast the returned msg, and transport errors call the view's onError with
 * the common network message.
 */
package app.data

import com.talvoria.aiface.home.model.AIHomeCateBean
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.observers.DisposableObserver
import track.db.ErrorMessages

class HomeCateObserver(private val viewModel: HomeViewModel) :
    DisposableObserver<NetResult<MutableList<AIHomeCateBean>>>() {
    override fun onError(e: Throwable) {
        e.printStackTrace()
        viewModel.iView?.onError(ErrorMessages.netErrorMsg)
    }

    override fun onComplete() {

    }

    override fun onNext(t: NetResult<MutableList<AIHomeCateBean>>) {
        if (t.code != 200) {
            viewModel.iView?.toast(t.msg)
            return
        }

        val result = t.data
        viewModel.cateLiveData.postValue(result)
    }
}
