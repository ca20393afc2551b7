/*
 * Holds the LiveData channels the avatar screen observes and runs two operations: fetching an OSS
 * config over Retrofit with RxJava, and uploading a local image through OssUploader. Network calls
 * subscribe on the io scheduler and deliver on the main thread, and each subscription joins one
 * CompositeDisposable that onCleared clears. The observer classes in this package post into the
 * public LiveData fields here, so each field is the success or error channel for one request kind.
 */
package app.avatar

import android.content.Context
import androidx.core.app.JsonUtils
import androidx.lifecycle.MutableLiveData
import api.AiFaceApi
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.model.OSSBean
import com.talvoria.aiface.model.PostUserImgBean
import com.talvoria.aiface.model.QiNiuTokenBean
import com.talvoria.aiface.model.TaskBean
import com.talvoria.aiface.model.TaskDefaultResultBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import track.db.ErrorMessages
import upload.OssUploader

class AvatarViewModel : BaseViewModel() {

    /**
     * Each subscription made here is added so onCleared can dispose it when the ViewModel is
     * cleared.
     */
    val disposables = CompositeDisposable()
    /**
     * The Retrofit proxy is built once per ViewModel from the shared client instance.
     */
    val ossApi = RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)

    /**
     * Success and error results use separate LiveData fields; error channels get either a fixed
     * marker string or the server message, never an exception.
     */
    val taskLiveData = MutableLiveData<TaskBean>()
    val taskMessageLiveData = MutableLiveData<String>()
    val postImageLiveData = MutableLiveData<PostUserImgBean>()
    val postImageErrorLiveData = MutableLiveData<String>()
    val uploadLiveData = MutableLiveData<String>()
    val retryTaskLiveData = MutableLiveData<TaskBean>()
    val retryErrorLiveData = MutableLiveData<String>()
    val taskDefaultLiveData = MutableLiveData<TaskDefaultResultBean>()
    val defaultErrorLiveData = MutableLiveData<String>()
    val ossLiveData = MutableLiveData<OSSBean>()
    val ossUrlLiveData = MutableLiveData<String>()

    // 获取OSS配置信息
    fun fetchOssConfig() {
        // Typed on Any, so onNext casts every item to NetResult, and an item of any other type
        // throws ClassCastException.
        val observer = object : DisposableObserver<Any>() {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                e.printStackTrace()
                iView.onError(ErrorMessages.REQUEST_FAILED)
            }

            override fun onNext(t: Any) {
                val result = t as NetResult<*>
                // Only code 200 publishes data; any other code toasts the server message and
                // leaves ossLiveData unchanged.
                if (result.code != 200) {
                    iView?.toast(result.msg)
                } else {
                    ossLiveData.postValue(result.data as OSSBean?)
                }
            }
        }

        // The request is sent with an empty parameter map passed through encodeParams.
        val ossParams = HashMap<String, String>()

        ossApi.ossStsToken(encodeParams(ossParams))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer).also { disposables.add(it) }
    }

    // 上传头像文件
    fun uploadAvatar(path: String, context: Context) {
        // A missing or empty "ossConfig" entry gives a null bean, and the upload then gets an
        // empty token.
        val storage = MMKV.defaultMMKV().getString("ossConfig", "") ?: ""
        val tokenBean = if (storage.isNotEmpty())
            JsonUtils.fromJson(storage, QiNiuTokenBean::class.java)
        else null

        OssUploader().upload(context, path, "user", tokenBean?.token
            ?: "", object : OssUploader.UploadListener {
            override fun onFailure(errorMsg: String?) {
                // Failure posts the literal "failure", so observers must compare the value against
                // it.
                uploadLiveData.postValue("failure")
            }

            override fun onSuccess(data: String?) {
                uploadLiveData.postValue(data)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
