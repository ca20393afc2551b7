/*
 * Holds the home screen's LiveData and starts its requests: network calls through an AiFaceApi
 * built from the shared Retrofit client, and local reads and deletes of stored user images. Each
 * call runs on a background scheduler and delivers on the main thread. Its subscription is kept in
 * disposables until onCleared. Several LiveData here are filled by separate observer classes that
 * take this view model and post into it. Non-200 server codes mostly end in a toast through iView,
 * while failed network calls pass ErrorMessages.netErrorMsg to iView.onError.
 */
package app.home

import androidx.lifecycle.MutableLiveData
import com.talvoria.aiface.customtemplate.model.UploadTemplateImgBean
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.aiface.home.model.CollectionBean
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import api.AiFaceApi
import network.RetrofitClient
import track.db.ErrorMessages

class HomeViewModel : BaseViewModel() {

    /**
     * Collects every subscription started here so onCleared can dispose of them together.
     */
    val disposables = CompositeDisposable()
    val api: AiFaceApi =
        RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)


    val homeItem = MutableLiveData<AIHomeItemBean>()
    val addResult = MutableLiveData<String>()

    val homeItems = MutableLiveData<List<AIHomeItemBean?>>()
    val taskCheckResult = MutableLiveData<String>()
    val collection = MutableLiveData<CollectionBean>()
    val taskCheckSuccess = MutableLiveData<String>()
    val taskCheckError = MutableLiveData<NetResult<String>>()
    fun taskCheck(id: String, type: Int) {
        val param = HashMap<String, String>()
        param["id"] = id
        param["type"] = type.toString()
        val observer = api.checkTask(encodeParams(param))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    iView?.onError(ErrorMessages.netErrorMsg)
                }

                override fun onNext(data: Any) {
                    val result = data as NetResult<String>
                    if (result.code != 200) {
                        // For example, code 415 posts the whole NetResult to taskCheckError so the
                        // view can read its code and msg, while code 500 only shows a toast.
                        if (result.code == 413 || result.code == 415 || result.code == 419) {
                            taskCheckError.postValue(result)
                        } else {
                            iView?.toast(result.msg)
                        }
                        return
                    }
                    // Only a 200 reply gets here, and the posted string is always the fixed
                    // "success".
                    taskCheckSuccess.postValue("success")
                }
            })
        disposables.add(observer)
    }

    fun setCollection(
        id: String,
        type: Int
    ) {
        // Type is sent as its decimal string, so type 2 becomes "2".
        val param = hashMapOf("id" to id).apply {
            put("type", "$type")
        }
        val observer = api.setCollection(encodeParams(param))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    iView?.onError(ErrorMessages.netErrorMsg)
                }

                override fun onComplete() {}
                override fun onNext(o: Any) {
                    val result = o as NetResult<CollectionBean>
                    if (result.code != 200) {
                        iView?.toast(result.msg)
                        return
                    }
                    // Stamps the requested id onto the returned bean before posting, so collection
                    // observers can tell which item the reply belongs to.
                    result.data.id = id
                    collection.postValue(result.data)
                }
            })
        disposables.add(observer)
    }

    /**
     * Success posts the fixed "success" string to addResult; failures never touch it.
     */
    fun addComplaint(id: String, type: String, content: String) {
        val map = HashMap<String, String>()
        map["id"] = id
        map["type"] = type
        map["content"] = content
        val observer = api.addComplaint(encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    iView?.onError(ErrorMessages.netErrorMsg)
                }

                override fun onNext(data: Any) {
                    val result = data as NetResult<String>
                    if (result.code != 200) {
                        iView?.toast(result.msg)
                        return
                    }
                    addResult.postValue("success")
                }
            })
        disposables.add(observer)
    }

    val userImgList = MutableLiveData<List<UshowConfigEntity>>()

    fun getUserImgList() {
        // Reads stored user images through UserConfigGetter on a new thread; failures are only
        // printed, so userImgList keeps its last value.
        val observer = Observable.create<List<UshowConfigEntity>>(
            UserConfigGetter()
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(data: Any) {
                    val list = data as List<UshowConfigEntity>
                    userImgList.postValue(list)
                }
            })
        disposables.add(observer)
    }

    val delUserImgResult = MutableLiveData<String>()

    fun deleteUserImg(md5: String) {
        // UserConfigDeleter emits 1 and completes even when no row matches the md5, so completion
        // alone signals that the delete has finished.
        val observer = Observable.create<Int>(UserConfigDeleter(md5))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Any>() {
                // Posts the md5 that was asked for, which identifies the removed image.
                override fun onComplete() {
                    delUserImgResult.postValue(md5)
                }

                override fun onError(e: Throwable) {
                    iView?.toast("failed to delete")
                }

                // The emitted count is not used; the outcome is reported in onComplete or onError.
                override fun onNext(data: Any) {
                    (data as Number).toInt()
                }
            })
        disposables.add(observer)
    }

    /**
     * Filled by UploadTemplateObserver: success data goes here, and the whole non-200 result goes
     * to uploadTemplateImgError.
     */
    val uploadTemplateImg = MutableLiveData<UploadTemplateImgBean>()
    val uploadTemplateImgError = MutableLiveData<NetResult<UploadTemplateImgBean>>()

    /**
     * Filled by AttachsObserver on a 200 reply.
     */
    val attachs = MutableLiveData<List<AttachsBean>>()

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes of every pending subscription, so no callback posts to LiveData after
        // the view model is gone.
        disposables.clear()
    }
}
