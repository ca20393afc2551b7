/*
 * Runs a paywall screen: a looping background video sized to the screen, a horizontal list of
 * prices, and an agreement checkbox whose text has a tappable link. Prices come from PayViewModel
 * through the PayView callbacks, and onPriceLoaded preselects the first price. A purchase flows as
 * startBilling (stores the order number and queries product details), then
 * PayCallback.onPurchasesUpdated (launches the billing flow), then a success callback that stores
 * the purchase token and calls reportPayment, and finally onOrderQueried. orderNo, purchaseToken
 * and selectedPrice are the state shared along that path. Nested handlers and callbacks hold the
 * activity only through weak references.
 */
package com.talvoria.aiface.pay

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.JsonUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.ScreenUtil
import app.common.StatusBarUtil
import app.databinding.PayBaseBinding
import alert.AlertDialogBuilder
import app.ixvenex.PayLiveDataObserver
import app.home.HomeViewModel
import app.pay.PayView
import app.pay.PayViewModel
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import app.result.ImagePickResultListener
import toast.ToastUtils
import app.utils.LoadingDialogManager
import billing.BillingCallback
import billing.BillingManager
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.event.PayEvent
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.aiface.model.OrderQueryResultBean
import com.talvoria.aiface.pay.model.PayParamBean
import com.talvoria.aiface.pay.model.PayPriceResult
import com.talvoria.aiface.pay.model.VipPriceBean
import com.talvoria.libbase.base.BaseActivity
import com.talvoria.libbase.db.UshowConfigEntity
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus
import selrilia.AgreementClickListener
import selrilia.DeleteSuccessCallback
import selrilia.PayDialogClickListener
import selrilia.PhotoExampleCallback
import selrilia.PhotoListCallback
import selrilia.VipPriceCallback
import java.lang.ref.WeakReference
import vipadapter.VipPriceAdapter

class PayActivity : BaseActivity<PayViewModel, PayBaseBinding>(), PayView {

    /**
     * Any message sent here dismisses the loading dialog and shows the save-success toast.
     */
    val resultHandler = ResultHandler(this)

    var priceAdapter: VipPriceAdapter? = null
    /**
     * Created directly rather than through initViewModel; onCreate observes its LiveData and the
     * material dialog calls its delete method.
     */
    val materialDownloader = HomeViewModel()
    val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Message 1, sent 800 ms after the camera result screen opens, pauses the background video;
     * onDestroy removes pending messages.
     */
    val pauseHandler = PauseHandler(this)
    val payCallback = PayCallback(this)

    /**
     * Set to the first loaded price; purchase_type 1 selects "inapp" billing and any other value,
     * or null, selects "subs".
     */
    var selectedPrice: VipPriceBean? = null
    /**
     * Set by startBilling and cleared by onError, onPayFailed and onOrderQueried; reportPayment
     * only runs while both this and purchaseToken are non-empty.
     */
    var orderNo: String = ""
    var purchaseToken: String = ""
    /**
     * Guards the video resize so the layout height is applied once per activity instance.
     */
    var heightApplied = false
    var imagePickerLauncher: ActivityResultLauncher<Intent>? = null
    var makeFaceDialog: StartMakeFaceDialog? = null

    /**
     * Order matters: the view model and binding must exist before any binding access,
     * viewModel.view must be set before the price request so results reach onPriceLoaded, and the
     * billing listener is attached before the connection starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(PayViewModel::class.java)
        bindContent(PayBaseBinding.inflate(layoutInflater))

        // The observers route the user image list to PhotoListCallback and the delete result to
        // DeleteSuccessCallback.
        materialDownloader.userImgList.observe(this, PayLiveDataObserver(PhotoListCallback(this), 1))
        materialDownloader.delUserImgResult.observe(this, PayLiveDataObserver(DeleteSuccessCallback(this), 2))
        binding.payActivity = this

        StatusBarUtil.setTranslucentStatus(this, binding!!.divider)

        // The extra defaults to true, so the cancel button shows unless the caller passes false;
        // INVISIBLE keeps its layout space.
        val showCancel = intent.getBooleanExtra("isReMake", true)
        binding.cancelButton.visibility = if (showCancel) View.VISIBLE else View.INVISIBLE
        // Assigning the flags, rather than adding to them, leaves underline as the only paint flag
        // on these texts.
        binding.discountText.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        binding.footerText.apply {
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PayActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        priceAdapter = VipPriceAdapter(R.layout.vip_activty_price_list_item, VipPriceCallback(this@PayActivity))
        binding.recyclerView.adapter = priceAdapter
        binding.videoPlayer.setCanPause(false)
        val locale = resources.getString(R.string.language)
        val sub_cbox_start_read = resources.getString(R.string.sub_cbox_start_read)
        val sub_cbox_xy = resources.getString(R.string.sub_cbox_xy)
        val span = SpannableStringBuilder(sub_cbox_start_read)
        // The link span also covers the character before and after the agreement text
        var startIndex = sub_cbox_start_read.indexOf(sub_cbox_xy) - 1
        // For example, if the agreement text starts at index 10 and has length 8, the span runs
        // from 9 to 19. The agreement text must occur with at least one character on each side, or
        // setSpan receives an index outside the string.
        var endIndex = startIndex + sub_cbox_xy.length + 2
        // For English, the three title texts get a 5 dp left margin, and the checkbox and tip are
        // centered instead of start-aligned. The span indices are recomputed with the same formula
        // and so keep the same values.
        if (locale == "en"){
            val dp5 = ScreenUtil.dpToPx(this@PayActivity, 5.0f)
            val titleTextLP = binding.titleText.layoutParams as LinearLayout.LayoutParams
            titleTextLP.leftMargin = dp5
            binding.titleText.layoutParams = titleTextLP

            val priceTextLP = binding.priceText.layoutParams as LinearLayout.LayoutParams
            priceTextLP.leftMargin = dp5
            binding.priceText.layoutParams = priceTextLP

            val subtitleTextLP = binding.subtitleText.layoutParams as LinearLayout.LayoutParams
            subtitleTextLP.leftMargin = dp5
            binding.subtitleText.layoutParams = subtitleTextLP

            startIndex = sub_cbox_start_read.indexOf(sub_cbox_xy) - 1
            endIndex = startIndex + sub_cbox_xy.length + 2

            val agreeCheckBoxLP = binding.agreeCheckBox.layoutParams as RelativeLayout.LayoutParams
            agreeCheckBoxLP.removeRule(RelativeLayout.ALIGN_START)
            agreeCheckBoxLP.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.agreeCheckBox.layoutParams = agreeCheckBoxLP

            val tipTextLP = binding.tipText.layoutParams as RelativeLayout.LayoutParams
            tipTextLP.removeRule(RelativeLayout.ALIGN_START)
            tipTextLP.addRule(RelativeLayout.CENTER_HORIZONTAL)
            binding.tipText.layoutParams = tipTextLP
        }
        // The clickable span and the white color cover the same range. The LinkMovementMethod is
        // what makes taps on that range reach AgreementClickListener.
        span.setSpan(AgreementClickListener(this), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.white)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.agreeCheckBox.movementMethod = LinkMovementMethod.getInstance()
        binding.agreeCheckBox.text = span

        viewModel.view = this
        viewModel?.getVipPriceList2()

        // Video height depends on screen width, plus extra space on tall screens
        val width = ScreenUtil.getScreenWidth(this)
        // A width of 720 px or less gives 880, and anything wider gives 1330. Then 300 dp is added
        // on screens taller than 2400 px and 200 dp otherwise. For example, a 1080×2400 screen
        // gets 1330 plus 200 dp.
        val videoHeight = if (width <= 720) 880 else 1330
        if (videoHeight > 0 && !heightApplied) {
            val extra = if (ScreenUtil.getScreenHeight(this) > 2400)
                ScreenUtil.dpToPx(this, 300f)
            else
                ScreenUtil.dpToPx(this, 200f)
            binding.videoPlayer.layoutParams = (binding.videoPlayer.layoutParams as RelativeLayout.LayoutParams).apply {
                height = videoHeight + extra
            }
            heightApplied = true
        }
        binding.videoPlayer.setLoop(true)
        // The video URL is cached under "payResultBackUrl". When it is empty, resource_default.url
        // from the cached "baseInfo" JSON is used and written back, even if it is empty, and later
        // calls read that cached value.
        val resultBackUrl = MMKV.defaultMMKV().decodeString("payResultBackUrl", "")
        resultBackUrl?.let { r ->
            if (r.isEmpty()) {
                var baseInfo = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
                var staticUrl = ""
                if (baseInfo.isNotEmpty()) {
                    var bean = JsonUtils.fromJson(baseInfo, BaseInfoBean::class.java)
                    staticUrl = bean?.resource_default?.url ?: ""
                }
                MMKV.defaultMMKV().encode("payResultBackUrl", staticUrl)
                binding.videoPlayer.setUp(staticUrl, true, "")
            }else {
                binding.videoPlayer.setUp(r, true, "")
            }
            binding.videoPlayer.startPlayLogic()
        }

        // Registered during onCreate, because AndroidX requires result launchers to be registered
        // before the activity is started.
        imagePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ImagePickResultListener(
            this
        ))

        // The billing manager is a shared instance, so this activity's callback replaces any
        // earlier listener until onDestroy clears it.
        BillingManager.getInstance().listener = payCallback
        BillingManager.getInstance().startConnection(this)
    }

    /**
     * When opened from the guide, the main screen is started before finishing, so closing the
     * paywall leads there instead of out of the flow.
     */
    fun finishIfFromGuide() {
        if (intent.getBooleanExtra("isFromGuid", false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    /**
     * Item taps open the photo example dialog. Removal deletes by md5, or by "" when md5 is null,
     * and the result comes back through the delUserImgResult observer. A long press opens the
     * upload screen with the item URL, the cached background URL and the default image from
     * baseInfo, then closes this screen.
     */
    fun showMakeFaceDialog(imgList: List<UshowConfigEntity>) {
        makeFaceDialog = StartMakeFaceDialog(this)
        makeFaceDialog?.setListener(object : StartMakeFaceDialog.MaterialActionListener {
            override fun onItemClick(item: MineMaterialItem) {
                PhotoExampleDialog(this@PayActivity, true, false).also {
                    it.setListener(PhotoExampleCallback(this@PayActivity))
                    it.show()
                }
            }

            override fun onItemRemove(item: MineMaterialItem) {
                materialDownloader.deleteUserImg(item.md5 ?: "")
            }

            override fun onItemLongClick(item: MineMaterialItem) {
                val backUrl = MMKV.defaultMMKV().decodeString("payResultBackUrl", "") ?: ""
                val castUrl = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
                val sourceUrl = if (castUrl.isNotEmpty()) {
                    val bean = JsonUtils.fromJson(castUrl, BaseInfoBean::class.java)
                    bean?.resource_default?.img ?: ""
                } else {
                    ""
                }
                WaitUploadPhotoActivity.launchFull(this@PayActivity, true, "", item.url, "", 1, sourceUrl, backUrl, 0, false, true)
                finish()
            }
        })
        // The cast requires callers to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        makeFaceDialog?.setUserImages(imgList as ArrayList<UshowConfigEntity>, null)
        makeFaceDialog?.show()
    }

    /**
     * The product type uses the same purchase_type rule as onPurchasesUpdated, so the details
     * query and the billing flow agree on inapp versus subs.
     */
    override fun startBilling(params: PayParamBean) {
        orderNo = params.order_no
        val type = selectedPrice?.let { if (it.purchase_type == 1) "inapp" else "subs" } ?: "subs"
        BillingManager.getInstance().queryProductDetails(type, params.product_id)
    }

    /**
     * The result image URL comes from resource_default.img in the cached baseInfo, or "" when none
     * is cached. The video is paused 800 ms later through pauseHandler rather than immediately.
     */
    fun openCameraResult(url: String) {
        val origin = MMKV.defaultMMKV().decodeString("payResultBackUrl", "") ?: ""
        val castUrl = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
        val resultUrl = if (castUrl.isNotEmpty()) {
            val bean = JsonUtils.fromJson(castUrl, BaseInfoBean::class.java)
            bean?.resource_default?.img ?: ""
        } else {
            ""
        }
        CameraResultActivity.start(this, url, "",  1, false, resultUrl, origin, intent.getBooleanExtra("isFromGuid", false),
            true)
        pauseHandler.sendEmptyMessageDelayed(1, 800)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for request 1000 are handled; a missing filePath extra becomes
        // "".
        if (resultCode == RESULT_OK) {
            when(requestCode) {
                1000 -> {
                    val path = data?.getStringExtra("filePath") ?: ""
                    openCameraResult(path)
                }
            }
        }
    }

    /**
     * Called from both billing success callbacks; it does nothing until an order number from
     * startBilling and a token from billing are both present.
     */
    fun reportPayment() {
        if (orderNo.isNotEmpty() && purchaseToken.isNotEmpty()) {
            viewModel?.payOrderQuery2(orderNo, purchaseToken)
        }
    }

    fun showDesc(desc: String) {
        // An empty description hides the old-price text entirely (GONE), so it takes no space.
        binding.oldPriceText.visibility = if (desc.isNotEmpty()) View.VISIBLE else View.GONE
        binding.oldPriceText.text = desc
    }

    /**
     * The camera permission is checked first and returns, so a denial that covers both camera and
     * storage shows only the camera message. If the activity has already been collected, no dialog
     * appears.
     */
    class PermissionCallback(activity: PayActivity) : com.luck.picture.lib.interfaces.OnPermissionDeniedListener {
        private val activityRef = WeakReference(activity)
        override fun onDenied(
            fragment: Fragment,
            permissions: Array<out String>?,
            requestCode: Int,
            resultCallback: PermissionResultCallback<Boolean?>
        ) {
            // 拍照权限
            if (permissions?.contains(Manifest.permission.CAMERA) == true) {
                val message = activityRef.get()?.resources?.getString(R.string.txt_permissions_camera) ?: ""
                activityRef.get()?.let { showPermissionTip(it, message) }
                return
            }
            if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true || permissions?.contains(Manifest.permission.READ_EXTERNAL_STORAGE) == true) {
                val message = activityRef.get()?.resources?.getString(R.string.txt_permissions_store) ?: ""
                activityRef.get()?.let { showPermissionTip(it, message) }
            }
        }
    }

    companion object Navigator {
        fun start(context: Context, fromGuide: Boolean = false, isFromPay: Boolean = false,
            resourceId: String = "0", tag: Int = 1, isReMake: Boolean) {
            // Callers must always pass isReMake; "isFromGuid" is read again by finishIfFromGuide
            // and openCameraResult.
            context.startActivity(Intent(context, PayActivity::class.java).apply {
                putExtra("isFromGuid", fromGuide)
                putExtra("isFromPay", isFromPay)
                putExtra("resourceId", resourceId)
                putExtra("resourceType", tag)
                putExtra("isReMake", isReMake)
            })
        }

        /**
         * Shows a dialog with the permission message and a confirm button labelled with txt_go,
         * handled by PayDialogClickListener; no title or cancel text is set.
         */
        fun showPermissionTip(act: PayActivity, tip: String) {
            val goText = act.resources.getString(R.string.txt_go)
            val listener = PayDialogClickListener(act)
            AlertDialogBuilder(act).apply {
                title = null
                message = tip
                cancelText = null
                cancelListener = null
                confirmText = goText
                confirmListener = listener
                cancelable = true
                paddingHorizontal = 0
                paddingTop = 0
                paddingBottom = 0
                singleButton = false
                closeText = "知道了"
                cancelColor = 0
                messageTextSize = 0
                titleSize = 0
                confirmSize = 0
                cancelSize = 0
            }.show()
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, here the one
     * constructing the activity. The weak reference lets the activity be collected while the 800
     * ms message is still pending.
     */
    class PauseHandler(activity: PayActivity) : Handler() {
        private val activityRef = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            activityRef.get()?.apply {
                binding?.videoPlayer?.onVideoPause()
            }
        }
    }

    class ResultHandler(activity: PayActivity) : Handler() {
        private val activityRef = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The dialog dismissal and the toast run even if the activity is gone, in which case
            // the toast text is null.
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            ToastUtils.show(activityRef.get()?.resources?.getString(R.string.txt_save_success))
        }
    }

    /**
     * Receives billing results from the shared BillingManager. Every failure path dismisses the
     * loading dialog and shows a toast, while the success paths store the token and hand off to
     * reportPayment.
     */
    class PayCallback(activity: PayActivity) : BillingCallback {
        private val activityRef = WeakReference(activity)
        override fun onPaymentSuccess(billing_code: String) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            activityRef.get()?.apply {
                this.purchaseToken = billing_code
                reportPayment()
            }
        }

        /**
         * Unlike onPaymentSuccess, this does not dismiss the loading dialog. A null code becomes
         * "", which makes reportPayment skip the server query.
         */
        override fun onPurchaseComplete(billing_code: String?) {
            activityRef.get()?.apply {
                this.purchaseToken = billing_code ?: ""
                reportPayment()
            }
        }

        override fun onBillingUnavailable(errorCode: Int, errorMessage: String) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            activityRef.get()?.apply {
                ToastUtils.show(this.resources.getString(R.string.txt_pay_failture))
            }
        }

        override fun onPurchaseCancelled() {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            activityRef.get()?.apply {
                ToastUtils.show(this.resources.getString(R.string.txt_cancel_pay))
            }
        }

        override fun onPaymentFailed(errorCode: Int, errorMessage: String) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            activityRef.get()?.apply {
                ToastUtils.show(this.resources.getString(R.string.txt_pay_failture))
            }
        }

        override fun onPurchaseError(errorCode: Int, errorMessage: String) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            activityRef.get()?.apply {
                ToastUtils.show(this.resources.getString(R.string.txt_pay_error))
            }
        }

        /**
         * Receives the product details from the query in startBilling. Only the first entry is
         * used, together with the stored orderNo, and a null or empty list shows the payment
         * failure toast.
         */
        override fun onPurchasesUpdated(purchases: MutableList<ProductDetails>?) {
            if (purchases != null && purchases.size > 0) {
                activityRef.get()?.apply {
                    BillingManager.getInstance().launchBillingFlow(this,
                        selectedPrice?.let { if (it.purchase_type == 1) "inapp" else "subs" } ?: "subs",
                        purchases[0], orderNo)
                }
            } else {
                activityRef.get()?.apply {
                    ToastUtils.show(this.resources.getString(R.string.txt_pay_failture))
                }
            }
        }
    }

    override fun toast(message: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(message)
    }

    /**
     * The first price is marked selected before the list reaches the adapter, so it renders as
     * selected, and its description fills the old-price text. A null list leaves both untouched.
     */
    override fun onPriceLoaded(result: PayPriceResult) {
        result.info?.takeIf { it.isNotEmpty() }?.let {
            selectedPrice = it[0]
            it[0].isSel = true
            showDesc(it[0].desc)
        }
        result.info?.let { priceAdapter?.addData(it) }
        result.lockMessageList
    }

    override fun onError(message: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // Clearing the order number means a later token cannot be reported against an order that
        // failed.
        orderNo = ""
        ToastUtils.show(message)
    }

    /**
     * Both identifiers are cleared before checking the result, so a repeated reportPayment cannot
     * query the same order twice. Only pay_status 1 counts as paid; then a PayEvent(true) is
     * posted on the default EventBus for any subscribers.
     */
    override fun onOrderQueried(result: OrderQueryResultBean) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        orderNo = ""
        purchaseToken = ""
        if (result.pay_status == 1) {
            ToastUtils.show(resources.getString(R.string.txt_pay_success))
            EventBus.getDefault().post(PayEvent(true))
        } else {
            ToastUtils.show(resources.getString(R.string.txt_no_pay))
        }
    }

    override fun onPayFailed(error: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        orderNo = ""
        ToastUtils.show(resources.getString(R.string.txt_pay_failture))
    }

    /**
     * The view model is detached first so late responses no longer reach this screen. Pending
     * pause messages are removed and the billing listener is cleared before the connection ends,
     * so no callback touches the destroyed activity.
     */
    override fun onDestroy() {
        viewModel.view = null
        binding?.let { b -> b.coverImage?.let { Glide.with(applicationContext).clear(it) } }
        if (makeFaceDialog?.isShowing == true) {
            makeFaceDialog?.dismiss()
        }
        binding.videoPlayer.release()
        pauseHandler.removeMessages(1)
        pauseHandler.removeCallbacksAndMessages(null)
        BillingManager.getInstance().listener = null
        BillingManager.getInstance().endConnection()
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        super.onDestroy()
    }

    /**
     * Video playback follows the activity lifecycle: it pauses here and resumes in onResume.
     */
    override fun onPause() {
        super.onPause()
        binding.videoPlayer.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }
}
