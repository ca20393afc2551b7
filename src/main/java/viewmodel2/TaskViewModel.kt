/*
 * Issues two task requests through the Retrofit AiFaceApi, each subscribed on the io scheduler and
 * observed on the main thread. Results reach the UI through LiveData fields or iView calls. Every
 * subscription is added to disposables, which onCleared clears so pending requests stop
 * delivering.
 */
package viewmodel2

import androidx.lifecycle.MutableLiveData
import api.AiFaceApi
import com.talvoria.aiface.home.model.AIStytleSetResultBean
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import track.db.ErrorMessages
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import org.json.JSONArray

class TaskViewModel : BaseViewModel() {

	val disposables = CompositeDisposable()
	val api: AiFaceApi =
		RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)

	init {
		// Live data that is created but never kept
		MutableLiveData<Any>()
		MutableLiveData<Any>()
		MutableLiveData<Any>()
	}

	//ai 画风结果
	val aiStyleResult = MutableLiveData<AIStytleSetResultBean>()

	//画像个人数据
	val userWorks = MutableLiveData<List<UserWorkBean>>()

	//下载成功
	val downloadSuccess = MutableLiveData<String>()

	//下载失败
	val downloadFailure = MutableLiveData<String>()

	init {
		// Live data that is created but never kept
		MutableLiveData<Any>()
	}


	fun downloadTotalUserTask(ids: List<String>, total_task_id: String) {
		val params = HashMap<String?, String>()
		// The id list is sent as one JSON array string; for example, ids ["7","9"] becomes the
		// text ["7","9"].
		params["ids"] =
			JSONArray(ids).toString()
		params["total_task_id"] = total_task_id
		val temp =
			api.downTotalUserTask(encodeParams(params))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(
					object : DisposableObserver<Any>() {
						override fun onNext(t: Any) {
							val result = t as NetResult<*>
							if (result.code != 200) {

								// Codes 413 and 415 post to downloadFailure instead of showing a
								// toast; any other code that is not 200 only shows msg.
								if(result.code== 413||result.code== 415){
									downloadFailure.postValue("failture")
								}else{
									iView?.toast(result.msg)
								}
							}else{
								downloadSuccess.postValue("success")
							}
						}

						override fun onError(e: Throwable) {
							e.printStackTrace()
							iView?.onError(ErrorMessages.netErrorMsg)
						}

						override fun onComplete() {

						}
					})
		// Tracking the subscription lets onCleared dispose of it if the request is still running.
		disposables.add(temp)
	}

	fun loadTaskInfo(id: String) {
		val params = HashMap<String?, String>()
		params["id"] = id
		val temp =
			api.getTotalUserTaskInfo(encodeParams(params))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(
					object : DisposableObserver<Any>() {
						override fun onNext(t: Any) {
							val result = t as NetResult<*>
							// On success, result.data is posted to userWorks through a widening
							// cast, so its element type is not checked here.
							if (result.code != 200) {
								iView?.toast(result.msg)
							}else{
								(userWorks as MutableLiveData<Any?>).postValue(result.data)
							}
						}

						override fun onError(e: Throwable) {
							e.printStackTrace()
							iView?.onError(ErrorMessages.netErrorMsg)
						}

						override fun onComplete() {

						}
					})

		disposables.add(temp)
	}


	public override fun onCleared() {
		super.onCleared()
		// clear disposes every tracked subscription so no callback runs afterward; the container
		// stays usable for later adds.
		disposables.clear()
	}
}
