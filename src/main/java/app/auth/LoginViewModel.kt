/*
 * Runs the login screens' network calls. Each request method builds a string map, encodes it with
 * encodeParams, and sends it through the Retrofit-created api on an IO thread. The reply is
 * handled on the main thread. A reply whose code is not 200 shows its msg as a toast, and a thrown
 * error is printed and reported to the view as the default error. Google and mail login store the
 * returned token under "Authorization" and then call fetchUserInfo(true), which stores "uid" and
 * "userInfo" and posts LoginEvent(true). Every subscription started here goes into disposables,
 * and onCleared releases them.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.utils.AnalyticsTracker
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.aiface.mine.model.LoginResultBean
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import api.AiFaceApi
import network.RetrofitClient
import track.db.ErrorMessages

class LoginViewModel : BaseViewModel() {
    /**
     * Collects every subscription this class starts, so that onCleared can dispose any request
     * still in flight.
     */
    val disposables = CompositeDisposable()
    /**
     * Created once per view model from the shared Retrofit instance and reused by every request
     * method.
     */
    val api = RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)

    /**
     * The observer classes in this package post "success" to logoutResult, mailResult and
     * tokenResult with postValue.
     */
    val loginResult: MutableLiveData<String> = MutableLiveData()
    val logoutResult: MutableLiveData<String> = MutableLiveData()
    val mailResult: MutableLiveData<String> = MutableLiveData()
    val tokenResult: MutableLiveData<String> = MutableLiveData()

    /**
     * Sends an empty map through encodeParams. isFromLogin only decides whether LoginEvent(true)
     * is posted once the user is stored.
     */
    fun fetchUserInfo(isFromLogin: Boolean) {
        disposables.add(
            api.getUserInfo(encodeParams(HashMap<String, String>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        this@LoginViewModel.iView?.onError(ErrorMessages.defaultError)
                    }

                    override fun onNext(t: Any) {
                        // The cast is unchecked because generic arguments are erased, so only
                        // NetResult itself is checked at runtime.
                        val result = t as NetResult<UserResultBean>
                        if (result.code != 200) {
                            this@LoginViewModel.iView?.toast(result.msg)
                            return
                        }

                        val user = result.data
                        // The uid string and the Gson JSON of the whole result are both written
                        // before the event is posted, so LoginEvent listeners can read either key.
                        MMKV.defaultMMKV().encode("uid", user.user_info.id.toString())
                        val userJson = Gson().toJson(user)
                        MMKV.defaultMMKV().encode("userInfo", userJson)
                        // A refresh with isFromLogin false stores the data and reaches the view
                        // through onSuccess, but it posts no event.
                        if (isFromLogin) EventBus.getDefault().post(LoginEvent(true))
                        // Skipped if no view is attached at this point.
                        this@LoginViewModel.iView?.onSuccess(result.data)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }


    /**
     * bind_uid is sent only when it is non-empty. For example, googleLogin2("abc", "") sends just
     * {token=abc}.
     */
    fun googleLogin2(token: String, bindUid: String) {
        //data属性
        val mapTmp: MutableMap<String, String> = HashMap()
        mapTmp["token"] = token
        if (bindUid.isNotEmpty()) {
            mapTmp["bind_uid"] = bindUid
        }
        disposables.add(
            api.loginByGoogle(encodeParams(mapTmp)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(t: Any) {
                        val result = t as NetResult<LoginResultBean>
                        if (result.code != 200) {
                            this@LoginViewModel.iView?.toast(result.msg)
                            return
                        }
                        // The token is stored before fetchUserInfo(true) is called. As a result,
                        // the LoginEvent that follows comes after the token, uid and userInfo have
                        // all been saved.
                        MMKV.defaultMMKV().encode("Authorization", result.data.token)
                        fetchUserInfo(true)
                        // trackLogin receives true only when is_register equals 1. It runs right
                        // after fetchUserInfo is started, not after that asynchronous request
                        // finishes.
                        AnalyticsTracker.getInstance().trackLogin(
                            result.data.is_register ==1, result.data.uid.toString()
                        )
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        this@LoginViewModel.iView?.onError(ErrorMessages.defaultError)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }


    /**
     * Follows the same flow as googleLogin2. recommend_id is added only when non-empty, and mail
     * and mail_code are always sent.
     */
    fun loginByMail2(mail: String, mailCode: String, recommendId: String) {
        //data属性
        val mapTmp: MutableMap<String, String> = HashMap()
        mapTmp["mail"] = mail
        mapTmp["mail_code"] = mailCode
        if (recommendId.isNotEmpty()) {
            mapTmp["recommend_id"] = recommendId
        }
        disposables.add(
            api.loginByMail(encodeParams(mapTmp)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(t: Any) {
                        val result = t as NetResult<LoginResultBean>
                        if (result.code != 200) {
                            this@LoginViewModel.iView?.toast(result.msg)
                            return
                        }
                        MMKV.defaultMMKV().encode("Authorization", result.data.token)
                        fetchUserInfo(true)
                        AnalyticsTracker.getInstance().trackLogin(
                            result.data.is_register == 1, result.data.uid.toString()
                        )
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        this@LoginViewModel.iView?.onError(ErrorMessages.defaultError)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }


    /**
     * On code 200 the caller's tips text is shown. Any other code shows the server's msg instead.
     */
    fun sendMail2(mail: String, type: String, tips: String) {
        //data属性
        val mapTmp: MutableMap<String, String> = HashMap()
        mapTmp["mail"] = mail
        mapTmp["type"] = type
        disposables.add(
            api.sendMail(encodeParams(mapTmp))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(t: Any) {
                        val result = t as NetResult<Unit>
                        if (result.code != 200) {
                            this@LoginViewModel.iView?.toast(result.msg)
                            return
                        }
                        this@LoginViewModel.iView?.toast(tips)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        this@LoginViewModel.iView?.onError(ErrorMessages.defaultError)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * On code 200 a fixed success text is shown, and the result is not stored.
     */
    fun sendSms2(mobile: String, type: String) {
        //data属性
        val mapTmp: MutableMap<String, String> = HashMap()
        mapTmp["mobile"] = mobile
        mapTmp["type"] = type
        disposables.add(
            api.sendSms(encodeParams(mapTmp)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(t: Any) {
                        val result = t as NetResult<Unit>
                        if (result.code != 200) {
                            this@LoginViewModel.iView?.toast(result.msg)
                            return
                        }
                        this@LoginViewModel.iView?.toast("发送成功")
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        this@LoginViewModel.iView?.onError(ErrorMessages.defaultError)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * clear() disposes every pending subscription, so later replies no longer reach iView. The
     * container stays usable afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

}
