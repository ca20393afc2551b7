/*
 * Shows VIP price cards in a bottom sheet and runs a Google Play Billing purchase through two
 * collaborators: PayViewModel, which reports back through the PayView methods, and the
 * BillingManager singleton, which reports through the nested PayCallback. The flow runs from
 * startBilling, which stores the order number and asks for product details, to
 * PayCallback.onPurchasesUpdated, which launches the billing flow. onPaymentSuccess or
 * onPurchaseComplete then stores the token, and tryCreateOrder leads to onOrderQueried. orderNo
 * and paymentToken are the shared state that links these steps, and onPayFailed and onOrderQueried
 * reset both to empty. The billing listener and connection are set up in onContentReady and torn
 * down in dismiss, so a purchase has to happen between those two calls.
 */
package com.talvoria.aiface.dialog

import android.app.Activity
import android.graphics.Paint
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import billing.BillingCallback
import billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.talvoria.aiface.model.OrderQueryResultBean
import com.talvoria.aiface.pay.model.PayParamBean
import com.talvoria.aiface.pay.model.PayPriceResult
import com.talvoria.aiface.pay.model.VipPriceBean
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.databinding.PayDialogBinding3
import app.utils.LoadingDialogManager
import app.pay.PayView
import app.pay.PayViewModel
import toast.ToastUtils
import vipadapter.VipPriceAdapter
import java.lang.ref.WeakReference

/**
 * Bottom sheet that lists VIP prices and runs a Play Billing purchase for the selected one. The
 * backend order is queried only after both an order number from startBilling and a purchase token from
 * billing are present.
 */
class PayDialog(activity: Activity) : BottomDialog(activity), PayView {

    /**
     * Set in createContentView; every later access goes through ?., so calls made before inflation
     * change nothing.
     */
    private var binding: PayDialogBinding3? = null
    /**
     * Its purchase_type decides between "inapp" and "subs". It is set to the first card when
     * prices load and replaced by the adapter's click callback.
     */
    var selectedVip: VipPriceBean? = null
    var presenter: PayViewModel? = null
    private var priceAdapter: VipPriceAdapter? = null
    private val activity2 = activity
    var selectedIndex: Int = 0
    /**
     * Backend order number from startBilling; tryCreateOrder treats both null and "" as missing.
     */
    private var orderNo: String? = ""
    /**
     * Purchase token delivered by PayCallback; it is paired with orderNo before the order query is
     * sent.
     */
    private var paymentToken: String? = ""
    private var pendingTag: String? = ""
    var resourceId: String = ""
    var sourceType: Int = 1



    override fun createContentView(): View {
        binding = PayDialogBinding3.inflate(layoutInflater)
        return binding!!.getRoot()
    }

    override fun onViewAttached() {
        // The price list is requested only if onContentReady has already created the presenter;
        // with a null presenter this call does nothing.
        presenter?.getVipPriceList2()
    }

    override fun onContentReady() {
        binding?.payDialog = this
        // A new view model is created on each call; its view is attached further down, after the
        // adapter exists.
        presenter = PayViewModel()
        presenter?.setContext(context)
        // Picks localized artwork by the language resource value: "en" and "zh_TW" have their own
        // images, and any other value falls back to the default set.
        val language = context.resources.getString(R.string.language)
        when{
            TextUtils.equals("en", language)->{
                binding?.thirdImageView?.setImageResource(R.mipmap.en_img_open_vip_title)
                binding?.firstImageView?.setImageResource(R.mipmap.en_img_onekey_change_face)
                binding?.fourthImageView?.setImageResource(R.mipmap.en_img_custom_temp)
                binding?.secondImageView?.setImageResource(R.mipmap.en_img_e_ci_yuan)
            }
            TextUtils.equals("zh_TW", language)->{
                binding?.thirdImageView?.setImageResource(R.mipmap.tw_img_open_vip_title)
                binding?.firstImageView?.setImageResource(R.mipmap.tw_img_onekey_change_face)
                binding?.fourthImageView?.setImageResource(R.mipmap.tw_img_custom_temp)
                binding?.secondImageView?.setImageResource(R.mipmap.tw_img_e_ci_yuan)
            }
            else ->{
                binding?.thirdImageView?.setImageResource(R.mipmap.img_open_vip_title)
                binding?.firstImageView?.setImageResource(R.mipmap.img_onekey_change_face)
                binding?.fourthImageView?.setImageResource(R.mipmap.img_custom_temp)
                binding?.secondImageView?.setImageResource(R.mipmap.img_e_ci_yuan)
            }
        }

        if (binding?.titleTextView != null) {
            // Assigning flags replaces the paint's whole flag set with the underline flag rather
            // than adding to it.
            binding?.titleTextView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        if (binding?.priceTextView != null) {
            binding?.priceTextView?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        // Horizontal layout, so the price cards sit side by side.
        binding?.recyclerView?.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))

        // 创建 VipPriceAdapter，点击商品时记录选中项
        priceAdapter = VipPriceAdapter(R.layout.vip_dialog_price_list_item) { item ->
            this.selectedVip = item
        }
        binding?.recyclerView?.adapter = priceAdapter
        presenter?.view = (this)
        // Pins the sheet's window to the bottom of the screen.
        val layoutParams = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        getWindow()?.setAttributes(layoutParams)
        // BillingManager is a singleton, so this listener replaces any earlier one; PayCallback
        // holds the dialog only through a weak reference.
        BillingManager.getInstance().listener = PayCallback(this)
        BillingManager.getInstance().startConnection(context)

    }


    /**
     * Keeps the backend order number for tryCreateOrder and queries product_id. The query uses
     * "inapp" when the selected card's purchase_type is 1 and "subs" otherwise, including when no
     * card is selected. For example, purchase_type 2 leads to queryProductDetails("subs",
     * product_id).
     */
    override fun startBilling(bean: PayParamBean) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        orderNo = bean.order_no
        if (selectedVip?.purchase_type == 1) { //进行应用内购逻辑
            BillingManager.getInstance().queryProductDetails("inapp", bean.product_id)
        } else { //进行续费购买订阅逻辑
            BillingManager.getInstance().queryProductDetails("subs", bean.product_id)
        }
    }

    override fun onPayFailed(msg: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // Clears both halves of the pending pair so that neither value carries over into the next
        // attempt.
        orderNo = ""
        paymentToken = ""
        ToastUtils.show(context.resources.getString(R.string.txt_pay_failture))
    }

    override fun onError(msg: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(msg)
    }

    override fun onPriceLoaded(data: PayPriceResult) {
        val vipList = data.info
        // A null or empty list leaves selectedVip unchanged. Otherwise the first card is both
        // marked isSel and stored, so a purchase started without a click uses it.
        if (vipList != null && vipList.size > 0) {
            // 默认选中第一个商品卡片
            selectedVip = vipList[0]
            vipList[0].isSel = true
        }
        if (vipList != null) {
            priceAdapter?.addData(vipList);
        }

    }

    override fun onOrderQueried(data: OrderQueryResultBean) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
        // Both keys are cleared whatever the result. A pay_status of 1 shows the success message,
        // and any other value shows the not-paid message.
        orderNo = ""
        paymentToken = ""
        if (data.pay_status == 1) {
            ToastUtils.show(context.resources.getString(R.string.txt_pay_success))
        } else {
            ToastUtils.show(context.resources.getString(R.string.txt_no_pay))
        }
    }

    override fun toast(msg: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(msg)
    }

    override fun close() {
    }

    override fun onSuccess(o: Any?) {}

    /**
     * Undoes what onContentReady set up: the view model loses its view, the singleton loses this
     * dialog's listener, and the billing connection is ended.
     */
    override fun dismiss() {
        super.dismiss()
        if (presenter != null) {
            presenter!!.view = null
        }
        BillingManager.getInstance().listener = null
        BillingManager.getInstance().endConnection()
    }

    /**
     * Sends the query only when both orderNo and paymentToken are non-empty, and TextUtils.isEmpty
     * treats null and "" alike. For example, orderNo "A1" with token null sends nothing, while
     * "A1" with token "t9" calls payOrderQuery2("A1", "t9").
     */
    fun tryCreateOrder() {
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(paymentToken)) {
            presenter?.payOrderQuery2(orderNo!!, paymentToken!!)
        }
    }

    /**
     * Passes BillingManager events back to the dialog. Each handler skips the dialog work once the
     * weak reference has been cleared.
     */
    private class PayCallback  (fragment: PayDialog) : BillingCallback {
        private val mFragmentRef: WeakReference<PayDialog> = WeakReference<PayDialog>(fragment)
        /**
         * Receives the product details requested in startBilling. The purchase type is worked out
         * from selectedVip in the same way, and only the first product is launched, tagged with
         * the pending order number.
         */
        override fun onPurchasesUpdated(inAppProductList: MutableList<ProductDetails>?) {
            if (inAppProductList != null && inAppProductList.size > 0) {
                val payDiaLog = mFragmentRef.get()
                if (payDiaLog != null) {
                    val orderType: String = if (payDiaLog.selectedVip?.purchase_type == 1) {
                        "inapp"
                    } else {
                        "subs"
                    }
                    BillingManager.getInstance().launchBillingFlow(
                        payDiaLog.activity2,
                        orderType,
                        inAppProductList[0],
                        payDiaLog.orderNo
                    )
                }
            } else {
                //异常逻辑
                val payDialog = mFragmentRef.get()
                // A null or empty product list is treated as a failed payment.
                if (payDialog != null) {
                    ToastUtils.show(payDialog.context.resources.getString(R.string.txt_pay_failture))
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
                }
            }
        }

        override fun onPurchaseCancelled() {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val payDialog = mFragmentRef.get()
            if (payDialog != null) {
                ToastUtils.show(payDialog.context.resources.getString(R.string.txt_cancel_pay))
            }
        }

        override fun onPaymentFailed(errorCode: Int, errorMessage: String?) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val payDialog = mFragmentRef.get()
            if (payDialog != null) {
                ToastUtils.show(payDialog.context.resources.getString(R.string.txt_pay_failture))
            }
        }

        override fun onPurchaseError(errorCode: Int, errorMessage: String?) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val payDialog = mFragmentRef.get()
            if (payDialog != null) {
                ToastUtils.show(payDialog.context.resources.getString(R.string.txt_pay_error))
            }
        }

        override fun onBillingUnavailable(errorCode: Int, errorMessage: String?) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val payDialog = mFragmentRef.get()
            if (payDialog != null) {
                ToastUtils.show(payDialog.context.resources.getString(R.string.txt_pay_failture))
            }
        }

        override fun onPaymentSuccess(purchaseToken: String?) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val payDialog = mFragmentRef.get()
            if (payDialog != null) {
                // Stores the token and then tries the query; tryCreateOrder sends nothing unless
                // orderNo is also set.
                payDialog.paymentToken = purchaseToken
                payDialog.tryCreateOrder()
            }
        }

        override fun onPurchaseComplete(updatedPurchaseToken: String?) {
            // Same hand-off as onPaymentSuccess with an updated token, except that the loading
            // dialog is not dismissed here.
            val payDialog = mFragmentRef.get()
            if (payDialog != null) {
                payDialog.paymentToken = updatedPurchaseToken
                payDialog.tryCreateOrder()
            }
        }

    }

    override fun onStateChanged(
        source: LifecycleOwner, event: Lifecycle.Event
    ) {
    }

}
