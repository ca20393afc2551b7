/*
 * Runs the payment network calls for a payment screen and reports the results to an optional
 * PayView. Each public method builds a parameter map, encodes it with encodeParams, runs the
 * request on the IO scheduler, handles the reply on the main thread and adds the subscription to
 * disposables, which onCleared clears. A reply with code 200 goes to the matching view callback,
 * any other code shows its message, and a network error reports a generic message. A successful
 * order query also refreshes the stored user info through UserInfoObserver.
 */
package app.pay

import android.webkit.WebView
import api.AiFaceApi
import app.attribution.EventDispatcher
import com.talvoria.aiface.model.OrderQueryResultBean
import com.talvoria.aiface.pay.model.PayParamBean
import com.talvoria.aiface.pay.model.PayPriceResult
import com.talvoria.libbase.model.BaseViewModel
import com.talvoria.libbase.network.NetResult
import com.tyginc.ushowface.R
import app.storage.SharedPrefs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers
import network.RetrofitClient
import track.db.ErrorMessages
import appbase.AppContext

class PayViewModel : BaseViewModel() {
    /**
     * Set by the screen; while it is null, every result and error is dropped without notice.
     */
    var view: PayView? = null
    val api: AiFaceApi =
        RetrofitClient.InstanceHolder.instance.retrofit.create(AiFaceApi::class.java)
    val disposables = CompositeDisposable()

    /**
     * 获取支付页的价格列表
     */
    fun getVipPriceList2() {
        // The price request has no parameters of its own, but the empty map still goes through
        // encodeParams.
        val map = HashMap<String, String>()
        val observer = api.getVipPrice(encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(t: Any) {
                        val result = t as NetResult<*>
                        if (result.code == 200) {
                            view?.onPriceLoaded(result.data as PayPriceResult)
                        } else {
                            view?.toast(result.msg)
                        }
                    }
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        view?.onError(ErrorMessages.netErrorMsg)
                    }

                    override fun onComplete() {
                    }
                })
        disposables.add(observer)
    }

    /**
     * 获取订单查询结果
     */
    fun payOrderQuery2(order_no: String,oauthToken:String) {
        val map = HashMap<String, String>()
        map["order_no"] = order_no
        map["oauthToken"] = oauthToken
        val observer = api.queryGooglePayOrder(encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<Any>() {
                    override fun onNext(t: Any) {
                        val result = t as NetResult<*>
                        if (result.code == 200) {
                            // Starts a user info refresh before notifying the view; that request
                            // runs on its own, and UserInfoObserver stores the result even when no
                            // view is attached.
                            getUserInfo()
                            view?.onOrderQueried(result.data as OrderQueryResultBean)
                        } else {
                            view?.onPayFailed(result.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // Uses the localized payment-failed string when a context can still be
                        // reached, and otherwise falls back to the English text.
                        view?.onPayFailed(context?.get()?.resources?.getString(R.string.txt_pay_failture)?:"Payment Failed")
                    }

                    override fun onComplete() {
                    }
                })
        disposables.add(observer)
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        val map = HashMap<String, String>()
        val observer = api.getUserInfo(encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(UserInfoObserver(this))
        disposables.add(observer)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending request, so no callback reaches the view after the view
        // model is cleared, and the container stays usable.
        disposables.clear()
    }

    fun payVip2(id: String,resource_id:String,resource_type:Int) {
        val map = HashMap<String, String>()
        map["id"] = id
        map["pay_type"] = "4"

        // resource_id is sent only when it is non-empty, while resource_type is always sent.
        if(resource_id.isNotEmpty())
        {
            map["resource_id"] = resource_id
        }
        map["resource_type"] = resource_type.toString()
        // Takes the default user agent from a newly created WebView; a WebView must be created on
        // the main thread, so payVip2 has to be called there.
        val ua = WebView(AppContext.context).settings.userAgentString
        map["_ua"] = ua
        // The distinct id is sent only when event dispatching is enabled and a non-empty value is
        // stored. For example, when dispatching is disabled, distinctId is null,
        // null?.isNotEmpty() gives null, and the comparison with true fails.
        val distinctId = if (EventDispatcher.Holder.instance.enabled) SharedPrefs.getString("distinct_id","") else null
        if (distinctId?.isNotEmpty() == true) {
            map["_distinct_id"] = SharedPrefs.getString("distinct_id","")
        }
        val observer = api.payVip(encodeParams(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                    val result = t as NetResult<*>
                    if (result.code == 200) {
                        view?.startBilling(result.data as PayParamBean)
                    } else {
                        view?.toast(result.msg)
                    }
                }
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    view?.onError(ErrorMessages.netErrorMsg)
                }

                override fun onComplete() {
                }
            })
        disposables.add(observer)
    }

}
