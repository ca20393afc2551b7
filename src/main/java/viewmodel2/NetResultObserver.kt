/*
 * Handles a NetResult stream for TaskViewModel: code 200 posts data to aiStyleResult, any other
 * code toasts msg, and a stream error shows the shared network error message.
 */
package viewmodel2

import androidx.lifecycle.MutableLiveData
import com.talvoria.libbase.network.NetResult
import track.db.ErrorMessages
import io.reactivex.rxjava3.observers.DisposableObserver

class NetResultObserver(
	val viewModel: TaskViewModel
) : DisposableObserver<Any>() {

	override fun onNext(t: Any) {
		val result=t as NetResult<*>
		if(result.code!= 200) {
			viewModel.iView?.toast(result.msg)
		}else{
			(viewModel.aiStyleResult as MutableLiveData<Any?>).postValue(result.data)
		}
	}

	override fun onError(e: Throwable) {
		e.printStackTrace()
		viewModel.iView?.onError(ErrorMessages.netErrorMsg)
	}

	override fun onComplete() {

	}
}
