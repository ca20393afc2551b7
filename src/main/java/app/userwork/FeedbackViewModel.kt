/*
 * Holds feedback screen state as LiveData that requests fill in. Network calls run on the io
 * scheduler and deliver on the main thread. Their observers post results to the matching LiveData
 * or report to iView. Every subscription goes into disposables, which are cleared in onCleared.
 * Image upload skips Rx and goes through OssUploader, using a token read from MMKV, and reports to
 * uploadResult.
 */
package app.userwork

import androidx.core.app.JsonUtils
import androidx.lifecycle.MutableLiveData
import api.AiFaceApi
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.model.FeedBackBean
import com.talvoria.aiface.mine.model.FeedBackCateBean
import com.talvoria.aiface.mine.model.FeedBackDetialBean
import com.talvoria.aiface.model.OSSBean
import com.talvoria.aiface.model.QiNiuTokenBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import upload.OssUploader
import track.db.ErrorMessages
import android.content.Context

class FeedbackViewModel:BaseViewModel(){

    /**
     * Holds every request subscription, so clearing it stops results arriving after the screen is
     * gone.
     */
    val disposables = CompositeDisposable()

    /**
     * Each ViewModel creates its API proxy once from the shared Retrofit instance.
     */
    val api = RetrofitClient.InstanceHolder.instance.retrofit.create(
        AiFaceApi::class.java
    )

    // 反馈分类
    val categories = MutableLiveData<List<FeedBackCateBean>>()

    // 提交反馈的操作结果
    val submitResult = MutableLiveData<String>()

    // 反馈记录的 列表 数据
    val feedbackList = MutableLiveData<List<FeedBackBean>>()

    // 反馈记录的详情
    val detail = MutableLiveData<FeedBackDetialBean>()

    // 反馈记录删除的结果 (the server has no delete endpoint, so nothing posts it yet)
    val detailResult = MutableLiveData<String>()

    // 上传的图片的 url
    val uploadUrl = MutableLiveData<String>()

    // 上传图片的 操作结果
    val uploadResult = MutableLiveData<String>()

    /**
     * OssConfigObserver posts the OSS settings here.
     */
    val ossConfig = MutableLiveData<OSSBean>()



    // 获取反馈记录 记录
    fun  loadFeedbackList(page: Int,limit: Int){
        val reqParams = HashMap<String, String>()
        reqParams["page"] = page.toString()
        reqParams["limit"] = limit.toString()
        // For example, page 2 and limit 20 become {"page":"2","limit":"20"} before encodeParams
        // turns them into query params.
        val queryParams = encodeParams(reqParams)

        // As a local class it captures feedbackList and iView from this ViewModel.
        class FeedbackListObserver : DisposableObserver<Any>() {
            override fun onNext(obj: Any) {
                val result = obj as NetResult<List<FeedBackBean>>
                if (result.code == 200) {
                    feedbackList.postValue(result.data)
                } else {
                    iView?.toast(result.msg)
                }
            }

            override fun onError(t: Throwable) {
                t.printStackTrace()
                iView?.onError(ErrorMessages.netErrorMsg)
            }

            override fun onComplete() {}
        }
        disposables.add(
            api.getFeedbacks(queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(FeedbackListObserver())
        )
    }

    fun uploadImage(path: String, context: Context) {
        // Reads the token JSON stored under "ossConfig". A missing or empty value leaves config
        // null, and the upload is then sent with an empty token.
        val ossConfigJson = MMKV.defaultMMKV()!!.getString("ossConfig", "")
        var config: QiNiuTokenBean? = null
        if (!ossConfigJson.isNullOrEmpty()) {
            config = JsonUtils.fromJson(ossConfigJson, QiNiuTokenBean::class.java)
        }
        OssUploader().upload(
            context,
            path,
            "user",
            config?.token ?: "",
            object : OssUploader.UploadListener {
                // A failure posts the literal "failure" and a success posts the uploaded URL, so
                // observers of uploadResult must tell the two apart by value.
                override fun onFailure(error: String) {
                    uploadResult.postValue("failure")
                }

                override fun onSuccess(url: String) {
                    uploadResult.postValue(url)
                }
            })
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
