package app.resource

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.AiFaceApi
import com.talvoria.aiface.customtemplate.model.TempConfigSetBean
import com.talvoria.aiface.customtemplate.model.UploadTemplateVideoBean
import com.talvoria.aiface.customtemplate.model.UserFreeTimesBean
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.model.QiNiuTokenBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import track.db.ErrorMessages
import upload.OssUploader
import appbase.AppContext

/**
 * The user's own templates (custom-template tab, video cut and cover screens): their list, info,
 * checks, uploads and free times. Results arrive through the LiveData fields below; a non-200 code
 * toasts the server message, and 413/415 (no VIP, no free times) go to checkResult.
 */
class FileViewModel : BaseViewModel() {
    val disposables = CompositeDisposable()
    val api: AiFaceApi = RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)

    /** Local path of a video downloaded for a new template (ResourceCallback). */
    @JvmField val placeholder = MutableLiveData<String>()
    @JvmField val uploadedVideo = MutableLiveData<UploadTemplateVideoBean>()
    @JvmField val homeItems = MutableLiveData<List<AIHomeItemBean>>()
    @JvmField val fileInfo = MutableLiveData<AIHomeItemBean>()
    @JvmField val deleteResult = MutableLiveData<String>()
    @JvmField val postResult = MutableLiveData<String>()
    @JvmField val checkCode = MutableLiveData<Int>()
    @JvmField val checkResult = MutableLiveData<String>()
    @JvmField val freeTimes = MutableLiveData<UserFreeTimesBean>()
    @JvmField val randomImages = MutableLiveData<List<String>>()
    @JvmField val configSet = MutableLiveData<TempConfigSetBean>()
    @JvmField val imageUploadResult = MutableLiveData<String>()
    @JvmField val videoUploadResult = MutableLiveData<String>()
    @JvmField val uploadFailure = MutableLiveData<String>()

    private fun <T> request(call: Observable<NetResult<T>>, onData: (T) -> Unit) {
        disposables.add(call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<NetResult<T>>() {
                override fun onNext(result: NetResult<T>) {
                    when (result.code) {
                        200 -> onData(result.data)
                        413, 415 -> checkResult.postValue(result.msg)
                        else -> iView?.toast(result.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    iView?.onError(ErrorMessages.netErrorMsg)
                }

                override fun onComplete() {}
            }))
    }

    fun loadUserFileList(page: Int, limit: Int) =
        request(api.getUserFileList(encodeParams(hashMapOf("page" to "$page", "limit" to "$limit")))) { homeItems.postValue(it ?: listOf()) }

    fun loadUserFileInfo(id: String) =
        request(api.getUserFileInfo(encodeParams(hashMapOf("id" to id)))) { fileInfo.postValue(it) }

    fun deleteUserFiles(ids: String) =
        request(api.deleteUserFiles(encodeParams(hashMapOf("ids" to ids)))) { deleteResult.postValue("success") }

    /** Whether the user may add a template of this type (1 a video from the phone, 2 a link); posts the type. */
    fun checkUserFile(type: Int) =
        request(api.checkUserFile(encodeParams(hashMapOf("type" to "$type")))) { checkCode.postValue(type) }

    fun loadFreeTimes() = request(api.getFreeTimes(encodeParams(HashMap()))) { freeTimes.postValue(it) }

    fun loadRandomImages(page: Int, limit: Int) =
        request(api.getRandomResourceImages(encodeParams(hashMapOf("page" to "$page", "limit" to "$limit")))) { randomImages.postValue(it) }

    /** Registers a template video (its url, type and cover image); the server answers with the file's id. */
    fun uploadVideo(url: String, type: Int, img: String) =
        request(api.uploadTemplateVideo(encodeParams(hashMapOf("url" to url, "type" to "$type", "img" to img)))) { uploadedVideo.postValue(it) }

    /** Replaces the video and cover of an existing template. */
    fun updateTemplate(id: String, url: String, img: String) =
        request(api.postUserFile(encodeParams(hashMapOf("id" to id, "url" to url, "img" to img)))) { postResult.postValue(url) }

    /** Uploads a cover image or a video file; its address goes to imageUploadResult or videoUploadResult. */
    fun uploadFile(path: String, isImage: Boolean) {
        val ossConfig = MMKV.defaultMMKV().decodeString("ossConfig", "") ?: ""
        val token = if (ossConfig.isNotEmpty()) androidx.core.app.JsonUtils.fromJson(ossConfig, QiNiuTokenBean::class.java) else null
        OssUploader().upload(AppContext.context, path, "user", token?.token ?: "", object : OssUploader.UploadListener {
            override fun onSuccess(key: String) {
                (if (isImage) imageUploadResult else videoUploadResult).postValue(key)
            }

            override fun onFailure(error: String) {
                uploadFailure.postValue(error)
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
