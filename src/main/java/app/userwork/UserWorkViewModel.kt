/*
 * Backs the user works screen: each request method puts its fields in a string map, passes it
 * through encodeParams, calls AiFaceApi on the io scheduler and handles the reply on the main
 * thread. Replies are NetResult objects where code 200 means success; results are posted to the
 * MutableLiveData fields, and failures go to the optional MineView as toasts or a network error.
 * Every subscriber is held in the shared CompositeDisposable, which onCleared clears so later
 * replies stop arriving. The standalone observer classes in this package post into these same
 * fields.
 */
package app.userwork

import android.annotation.SuppressLint
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import api.AiFaceApi
import app.common.MediaUtils
import app.data.MineViewModel
import app.utils.LoadingDialogManager
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.talvoria.aiface.mine.model.CollectItemBean
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.libbase.db.UshowDb
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import track.db.ErrorMessages
import java.io.File

class UserWorkViewModel : BaseViewModel() {
    /**
     * Nullable: until setView is called, every view callback below is skipped.
     */
    @JvmField
    var view: MineView? = null
    val disposables = CompositeDisposable()
    /**
     * One Retrofit service proxy per view model, shared by all requests.
     */
    val api = RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)
    val userInfo = MutableLiveData<UserResultBean>()
    val userToken = MutableLiveData<Any>()
    val userSettings = MutableLiveData<Any>()
    val savedPath = MutableLiveData<String>()
    val userWorks = MutableLiveData<List<UserWorkBean>>()
    val workDetail = MutableLiveData<UserWorkBean>()
    val successFlag = MutableLiveData<String>()
    val collectItems = MutableLiveData<List<CollectItemBean>>()
    val downloadState = MutableLiveData<String>()
    val vipState = MutableLiveData<String>()
    val actionState = MutableLiveData<String>()
    val categories = MutableLiveData<Any>()
    val beautyCollections = MutableLiveData<List<BeautyCollectionBean>>()
    /**
     * A separate MineViewModel used here only as the download helper for savePhoto.
     */
    val saveImg = MineViewModel()

    fun setView(iview: MineView) {
        this.view = iview
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Fetches one page of the user's works; type, page and limit are sent as decimal strings, e.g.
     * page 2 becomes "2".
     */
    fun loadUserWorks(type: Int, page: Int, limit: Int) {
        val params = HashMap<String, String>()
        params["type"] = type.toString()
        params["page"] = page.toString()
        params["limit"] = limit.toString()
        val param = encodeParams(params)
        val observer = object : DisposableObserver<Any>() {
            @SuppressLint("CheckResult")
            override fun onNext(value: Any) {
                val result = value as NetResult<*>
                if (result.code != 200) {
                    view?.toast(result.msg)
                } else {
                    val workBeans = ArrayList<UserWorkBean>()
                    // Null data leaves workBeans empty, so an empty list is still posted.
                    val list = result.data as List<UserWorkBean>?
                    list?.let {
                        for (userWorkBean in list) {
                            // Each work is matched to a locally stored config by user_md5 to fill
                            // user_img.
                            val item =
                                UshowDb.getInstance().getUshowConfigDao().getUshowConfigByUserMd5(userWorkBean.user_md5)
                            // Remote URL when stored, otherwise the local file path
                            item?.let {
                                userWorkBean.user_img = if (item.url.startsWith("http")) item.url else item.path
                            }?: run {
                                // With no stored record the server's user_img is replaced by an
                                // empty string.
                                userWorkBean.user_img = ""
                            }

                            workBeans.add(userWorkBean)
                        }
                    }
                    userWorks.postValue(workBeans)
                }
            }

            @SuppressLint("CheckResult")
            override fun onError(e: Throwable) {
                e.printStackTrace()
                view?.onError(ErrorMessages.netErrorMsg)
            }

            override fun onComplete() {}
        }
        api.getUserTasks(param).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer)
        // Registered right after subscribing, so onCleared can dispose this request.
        disposables.add(observer)
    }

    fun savePhoto(url: String, activity: FragmentActivity, handler: Handler) {
        // The fixed folder name is appended directly to the download dir path; mkdirs creates any
        // missing parent folders.
        val saveDir = File(MediaUtils.getDownloadDir() + "U秀相机" )
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
            activity, activity.resources.getString(
                R.string.txt_saving
            )
        )
        // The dialog is shown here; the download itself runs in saveImg with the activity and
        // handler passed through.
        saveImg.downloadFile(url, saveDir.path, activity, handler)
    }

    /**
     * Requests a download for one work id; unlike the other calls, codes 413 and 415 are not
     * toasted but set vipState to "noVip".
     */
    fun downloadWork(id: String) {
        val params = HashMap<String, String>()
        params["id"] = id
        val param = encodeParams(params)
        api.downTask(param).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    view?.onError(ErrorMessages.netErrorMsg)
                }

                override fun onNext(value: Any) {
                    val result = value as NetResult<*>
                    if (result.code != 200) {
                        if (result.code == 413 || result.code == 415) {
                            vipState.postValue("noVip")
                        } else {
                            view?.toast(result.msg)
                        }
                    } else {
                        // Success only posts a flag; result.data is not read.
                        downloadState.postValue("success")
                    }
                }

                override fun onComplete() {
                }

            }).apply {
                // apply keeps the returned observer so it can be registered for disposal.
                disposables.add(this)
            }
    }

    /**
     * Sends no request fields of its own, only what encodeParams produces from an empty map.
     */
    fun loadUserInfo() {
        val params = HashMap<String, String>()
        val param = encodeParams(params)
        val observer = object : DisposableObserver<Any>() {
            @SuppressLint("CheckResult")
            override fun onNext(value: Any) {
                val result = value as NetResult<*>
                if (result.code != 200) {
                    // Code 412 fails silently: nothing is toasted and userInfo keeps its old
                    // value.
                    if (result.code != 412)
                        view?.toast(result.msg)
                } else {
                    val user = result.data as UserResultBean
                    // The uid and the whole bean as Gson JSON are written to the default MMKV
                    // store before userInfo is posted, so both are stored even with no observer.
                    MMKV.defaultMMKV().encode("uid", user.user_info.id.toString())
                    val json = Gson().toJson(user)
                    MMKV.defaultMMKV().encode("userInfo", json)
                    userInfo.postValue(result.data)
                }
            }

            @SuppressLint("CheckResult")
            override fun onError(e: Throwable) {
                e.printStackTrace()
                view?.onError(ErrorMessages.netErrorMsg)
            }

            override fun onComplete() {}
        }
        api.getUserInfo(param).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer)
        disposables.add(observer)
    }

}
