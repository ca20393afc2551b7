/*
 * Backs the profile area with file downloads and account configuration requests. downloadFile and
 * downloadFileWithCallback both go through FileDownloader but report differently: the first
 * signals a Handler and asks the media scanner to index the file, and the second calls a lambda
 * with a code and a message. getBaseInfo2 uses Rx and LiveData and caches base info in MMKV. It
 * then chains getQinniuToken, whose Retrofit callback also caches config in MMKV. Only the Rx
 * observer is tracked in disposables; the enqueued Retrofit calls are not.
 */
package app.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import androidx.lifecycle.MutableLiveData
import api.AiFaceApi
import app.common.DownloadCallback
import app.common.FileDownloader
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.aiface.model.OSSBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import toast.ToastUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.util.HashMap

class MineViewModel : BaseViewModel() {

    val disposables = CompositeDisposable()
    val api: AiFaceApi =
        RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)

    val baseInfoLiveData = MutableLiveData<BaseInfoBean>()

    fun downloadFile(url: String, outPath: String, context: Context, handler: Handler) {
        // An empty URL shows a toast and returns before any directory or file is created.
        if (url.isEmpty()) {
            ToastUtils.show("文件链接为空")
            return
        }

        val saveDir = File(outPath)
        if (saveDir.exists().not()) {
            saveDir.mkdirs()
        }
        // The file name is the text after the last slash: "a/b/c.png" gives "c.png"; a URL with no
        // slash makes lastIndexOf return -1, so the whole string is used.
        val file = url.substring(url.lastIndexOf("/") + 1)
        val saveFile = File(saveDir.path + File.separator + file)
        // An empty target file is created up front; a creation failure is only logged, and the
        // download still starts.
        if (saveFile.exists().not()) {
            try {
                saveFile.createNewFile()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        FileDownloader.getInstance().start(
            url,
            saveFile,
            object : DownloadCallback {
                override fun onResponse(
                    call: okhttp3.Call,
                    response: okhttp3.Response,
                    downloadedBytes: Long,
                    totalBytes: Long,
                ) {

                }

                override fun onFailure(call: okhttp3.Call, e: Exception) {
                    // The Handler sees message what -1 on failure and 1 on success, sent before
                    // the scan broadcast.
                    handler.sendEmptyMessage(-1)
                }

                override fun onSuccess(result: String?) {
                    handler.sendEmptyMessage(1)
                    // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index the saved
                    // file so gallery apps can list it.
                    context.sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(result!!))
                        )
                    )
                }
            })
    }

    fun downloadFileWithCallback(
        url: String,
        saveFile: File,
        callbackList: (code: Int, msg: String) -> Unit
    ) {
        FileDownloader.getInstance().start(
            url,
            saveFile,
            object : DownloadCallback {
                override fun onResponse(
                    call: okhttp3.Call,
                    response: okhttp3.Response,
                    downloadedBytes: Long,
                    totalBytes: Long,
                ) {

                }

                override fun onFailure(call: okhttp3.Call, e: Exception) {
                    // The lambda gets code -1 with "error" on failure, or 0 with the result string
                    // (empty if null) on success.
                    callbackList.invoke(-1, "error")
                }

                override fun onSuccess(result: String?) {
                    callbackList.invoke(0, result ?: "")
                }
            })
    }

    fun getBaseInfo2() {
        val params = HashMap<String, String?>()

        val singleObserver = object : DisposableObserver<NetResult<BaseInfoBean>>() {

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onComplete() {

            }

            override fun onNext(t: NetResult<BaseInfoBean>) {
                // On a non-200 code nothing is cached, posted or chained; the toast is the only
                // effect.
                if (t.code != 200) {
                    ToastUtils.show(t.msg)
                    return
                }
                //七牛获取token接口访问
                getQinniuToken()

                val result = t.data
                val gson_base = Gson().toJson(result)
                // The JSON copy under "baseInfo" persists across launches, while baseInfoLiveData
                // serves current observers.
                MMKV.defaultMMKV().encode("baseInfo", gson_base)
                baseInfoLiveData.postValue(result)
            }
        }
        api.getBaseInfo(encodeParams(params))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(singleObserver)
        disposables.add(singleObserver)
    }

    fun getQinniuToken() {
        val params = HashMap<String, String?>()

        // enqueue runs the call asynchronously and hands the response to QiniuTokenCallback, which
        // writes to MMKV instead of any LiveData.
        api.getQiNiuToken(encodeParams(params)).enqueue(QiniuTokenCallback())
    }

    fun getOssInfo() {
        val params = HashMap<String, String?>()

        api.getOssToken(encodeParams(params)).enqueue(object :
            Callback<NetResult<OSSBean>> {
            override fun onResponse(
                call: Call<NetResult<OSSBean>>,
                response: Response<NetResult<OSSBean>>,
            ) {

                if (response.code() == 200) {
                    val t = response.body()
                }
            }

            override fun onFailure(call: Call<NetResult<OSSBean>>, t: Throwable) {
                t.printStackTrace()

            }
        })
    }


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
