/*
 * Holds the data for the play screens as LiveData and fills it from AiFaceApi calls. Each Rx
 * request runs on the io scheduler and is observed on the main thread. It goes into disposables,
 * and onCleared disposes of them. Every handler treats code 200 as success and posts data, and
 * toasts the server message otherwise. Age and sex requests also post failures to errorMessage,
 * and taskCheck2 routes some codes to taskResult. Image upload bypasses Rx: it reads a token from
 * MMKV and reports back through uploadResult.
 */
package viewmodel

import android.content.Context
import androidx.core.app.JsonUtils
import androidx.lifecycle.MutableLiveData
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.home.model.ChangeSexBean
import com.talvoria.aiface.model.OSSBean
import com.talvoria.aiface.model.QiNiuTokenBean
import com.talvoria.aiface.playmethod.model.PlayItemBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import api.AiFaceApi
import upload.OssUploader
import network.RetrofitClient
import track.db.ErrorMessages

class PlayViewModel : BaseViewModel() {
    /**
     * Collects every Rx subscription made here so one clear() in onCleared cancels requests still
     * in flight.
     */
    val disposables = CompositeDisposable()

    /**
     * Created once per view model from the shared Retrofit instance held by
     * RetrofitClient.InstanceHolder.
     */
    val api: AiFaceApi =
        RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)

    private val _playList = MutableLiveData<List<PlayItemBean>>()
    private val _ossBean = MutableLiveData<OSSBean>()
    private val _aiHome = MutableLiveData<AIHomeItemBean>()
    private val _uploadResult = MutableLiveData<String>()
    private val _sexChange = MutableLiveData<ChangeSexBean>()
    private val _sexResult = MutableLiveData<ChangeSexBean>()
    private val _ageResult = MutableLiveData<ChangeSexBean>()
    private val _errorMessage = MutableLiveData<String>()
    private val _playItem = MutableLiveData<PlayItemBean>()

    /**
     * These expose the same MutableLiveData objects, not read-only views, so outside code such as
     * the observer classes can post into them directly.
     */
    val playList = _playList
    val ossBean = _ossBean
    val aiHome = _aiHome
    val uploadResult = _uploadResult
    val sexChange = _sexChange
    val sexResult = _sexResult
    val ageResult = _ageResult
    val errorMessage = _errorMessage
    val playItem = _playItem

    /**
     * The single "type" entry goes through encodeParams before sending, and a successful item
     * lands in playItem.
     */
    fun fetchMethodInfo(type: String) {

        disposables.add(
            api.getMethodInfo(encodeParams(hashMapOf("type" to type)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NetResult<PlayItemBean>>() {
                    override fun onNext(result: NetResult<PlayItemBean>) {
                        if (result.code != 200) {
                            iView?.toast(result.msg)
                        } else {
                            _playItem.postValue(result.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        iView?.onError(ErrorMessages.netErrorMsg)
                    }

                    override fun onComplete() {}
                })
        )
    }

    fun fetchMethodList(page: Int, limit: Int) {
        // For example, page 2 and limit 20 become the strings "2" and "20" before encoding.
        val params = HashMap<String, String>()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        disposables.add(
            api.getMethodList(encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NetResult<List<PlayItemBean>>>() {
                    override fun onNext(result: NetResult<List<PlayItemBean>>) {
                        if (result.code != 200) {
                            iView?.toast(result.msg)
                        } else {
                            // A success replaces the whole playList value rather than appending,
                            // so paging callers must merge pages themselves.
                            _playList.postValue(result.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        iView?.onError(ErrorMessages.netErrorMsg)
                    }

                    override fun onComplete() {}
                })
        )
    }

    fun postAge(userImg: String, ageType: Int, user_md5: String) {
        val params = HashMap<String, String>()
        params["user_img"] = userImg
        params["age_type"] = ageType.toString()
        // An empty user_md5 leaves the key out of the request entirely instead of sending an empty
        // value.
        if (user_md5.isNotEmpty()) params["user_md5"] = user_md5
        disposables.add(
            api.postAgeMethod(encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NetResult<ChangeSexBean>>() {
                    override fun onNext(result: NetResult<ChangeSexBean>) {
                        if (result.code != 200) {
                            iView?.toast(result.msg)
                            _errorMessage.postValue(result.msg)
                        } else {
                            // Age results go to ageResult while sex results go to sexResult, but
                            // both share errorMessage for failures.
                            _ageResult.postValue(result.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        iView?.onError(ErrorMessages.netErrorMsg)
                        _errorMessage.postValue(ErrorMessages.netErrorMsg)
                    }

                    override fun onComplete() {}
                })
        )
    }

    fun postSex(userImg: String, sex: Int, user_md5: String) {
        val params = HashMap<String, String>()
        params["user_img"] = userImg
        params["sex"] = sex.toString()
        // As in postAge, the key is added only when user_md5 is non-empty.
        if (user_md5.isNotEmpty()) params["user_md5"] = user_md5
        disposables.add(
            api.postSexMethod(encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NetResult<ChangeSexBean>>() {
                    override fun onNext(result: NetResult<ChangeSexBean>) {
                        if (result.code != 200) {
                            iView?.toast(result.msg)
                            _errorMessage.postValue(result.msg)
                        } else {
                            _sexResult.postValue(result.data)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        iView?.onError(ErrorMessages.netErrorMsg)
                        _errorMessage.postValue(ErrorMessages.netErrorMsg)
                    }

                    override fun onComplete() {}
                })
        )
    }

    fun submitResource(resourceId: String, type: Int) {
        val params = hashMapOf("resource_id" to resourceId)
        params["resource_type"] = type.toString()
        // This Retrofit Call is enqueued directly rather than added to disposables, so onCleared
        // does not cancel it. Its outcome goes only to ResultCallback.
        api.reportResourceClick(encodeParams(params))
            .enqueue(ResultCallback())
    }

    private val _taskStatus = MutableLiveData<String>()
    val taskStatus = _taskStatus
    /**
     * An empty id is omitted from the params, so only "type" is sent.
     */
    fun taskCheck2(id: String, type: Int) {
        val params = HashMap<String, String>()
        if (id.isNotEmpty()) {
            params["id"] = id
        }
        params["type"] = type.toString()
        disposables.add(
            api.checkTask(encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<NetResult<String>>() {
                    override fun onNext(result: NetResult<String>) {
                        // Success publishes the fixed string "success" rather than the response
                        // data.
                        if (result.code == 200) {
                            _taskStatus.postValue("success")
                        } else if (result.code == 413 ||
                            result.code == 415 ||
                            result.code == 419
                        ) {
                            // These codes are handed to observers instead of being shown as a toast
                            _taskResult.postValue(result)
                        } else {
                            // Any other non-200 code, such as 500, only produces a toast and
                            // leaves both taskStatus and taskResult unchanged.
                            iView?.toast(result.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        iView?.onError(ErrorMessages.netErrorMsg)
                    }

                    override fun onComplete() {}
                })
        )

    }

    /**
     * Declared below taskCheck2 but set up at construction, so it already exists when any response
     * arrives.
     */
    private val _taskResult = MutableLiveData<NetResult<String>>()
    val taskResult = _taskResult

    /**
     * uploadResult carries either the uploaded key or the literal "failure", so observers must
     * compare against that string to detect errors.
     */
    fun uploadImage(path: String, context: Context) {
        val ossConfig = MMKV.defaultMMKV().getString("ossConfig", "")
        // A missing or empty "ossConfig" entry yields a null token. The upload then receives an
        // empty token string instead of being skipped.
        val token = if (ossConfig?.isNotEmpty() == true) {
            JsonUtils.fromJson(ossConfig, QiNiuTokenBean::class.java)
        } else {
            null
        }
        val uploader = OssUploader()
        // "user" is passed to upload as a fixed argument. The listener callbacks post with
        // postValue, so they can report from any thread.
        uploader.upload(context, path, "user",token?.token?:"" , object : OssUploader.UploadListener {
            override fun onSuccess(key: String) {
                _uploadResult.postValue(key)
            }

            // The error text is dropped. Only "failure" reaches observers.
            override fun onFailure(error: String) {
                _uploadResult.postValue("failure")
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the requests added here but leaves the container usable.
        disposables.clear()
    }
}
