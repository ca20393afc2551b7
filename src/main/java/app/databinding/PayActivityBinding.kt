/*
 * Binds the payment screen layout to a PayActivity and turns clicks on six views into payment,
 * navigation, permission and agreement actions. The secondary constructor maps 21 views, the
 * primary one passes indices 1 to 20 to the PayBaseBinding base, and init builds six
 * BindingClickListener instances whose ids pick a branch of onClick. mDirtyFlags is read and
 * written under synchronized(this), and executeBindings attaches all six listeners only when bit 2
 * is set. Several branches read the stored user or base configuration as JSON from the default
 * MMKV instance. Each branch does nothing while mPayActivity is null.
 */
package app.databinding

import android.Manifest
import android.app.Activity
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cast.VipUtils
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.pay.StoragePermissionResultConsumer
import com.talvoria.aiface.pay.StoragePermissionResultHandler
import com.talvoria.libbase.base.WebviewActivity
import com.talvoria.libbase.view.EmptyControlVideo
import com.tyginc.ushowface.R
import app.common.ActivityStack
import app.common.LocaleUtil
import app.permission.PermissionRequester
import selrilia.GiveUpListener
import app.ixvenex.ActivityNavigator
import app.dialog.GiveUpPayDialog
import app.callback.BindingClickListener
import app.utils.LoadingDialogManager
import java.lang.ref.WeakReference

/**
 * The base receives the views at indices 1 to 20 of the mapped array. Index 0 is the root
 * RelativeLayout, whose tag init clears.
 */
open class PayActivityBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    views: Array<Any?>
) : PayBaseBinding(
    bindingComponent,
    view,
    0,
    views[1] as Button,
    views[6] as Button,
    views[16] as CheckBox,
    views[7] as FrameLayout,
    views[9] as LinearLayout,
    views[5] as ImageButton,
    views[4] as ImageButton,
    views[15] as ImageView,
    views[14] as RecyclerView,
    views[20] as View,
    views[11] as TextView,
    views[12] as TextView,
    views[13] as TextView,
    views[10] as TextView,
    views[19] as TextView,
    views[2] as TextView,
    views[17] as TextView,
    views[18] as TextView,
    views[3] as TextView,
    views[8] as EmptyControlVideo
),
    BindingClickListener.ClickHandler {
    /**
     * Initialized to -1 before init runs, because it is declared first; init then sets it to 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val cameraResultCancel: View.OnClickListener?
    @JvmField
    val checkPagerEnc: View.OnClickListener?
    @JvmField
    val userAgreementEnc: View.OnClickListener?
    @JvmField
    val loEnc: View.OnClickListener?
    @JvmField
    val privacyPolicyEnc: View.OnClickListener?
    @JvmField
    val payEnc: View.OnClickListener?

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 21, null, sViewsWithIds)
    )

    init {
        // Clears the tags on the six clickable views and the root, then stores this binding on the
        // root view under R.id.dataBinding.
        payButton.setTag(null)
        cancelButton.setTag(null)
        ibClose.setTag(null)
        ibBack.setTag(null)
        (views[0] as RelativeLayout).setTag(null)
        discountText.setTag(null)
        footerText.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Ids as wired in executeBindings: 1 is the pay button, 2 the discount text, 3 the footer
        // text, 4 the back button, 5 the close button and 6 the cancel button.
        cameraResultCancel = BindingClickListener(this, 6)
        checkPagerEnc = BindingClickListener(this, 4)
        userAgreementEnc = BindingClickListener(this, 2)
        loEnc = BindingClickListener(this, 5)
        privacyPolicyEnc = BindingClickListener(this, 3)
        payEnc = BindingClickListener(this, 1)
        synchronized(this) {
            // Bit 2 alone means the listeners have not been attached yet.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setPayActivity(payActivity: PayActivity?) {
        this.mPayActivity = payActivity
        synchronized(this) {
            // Bit 1 only makes hasPendingBindings true. onClick reads mPayActivity directly, so no
            // view needs rebinding for it.
            mDirtyFlags = mDirtyFlags or 1L
        }
        // Id 2 matches the id that setVariable maps to the PayActivity.
        notifyPropertyChanged(2)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Reads and clears the flags in one locked step, so a bit set during the pass is kept for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // After init or invalidateAll the flags are 2, so all six listeners are attached. A flag
        // value of 1 from setPayActivity alone skips this block.
        if ((dirtyFlags and 0x2L) != 0L) {
            payButton.setOnClickListener(payEnc)
            cancelButton.setOnClickListener(cameraResultCancel)
            ibClose.setOnClickListener(loEnc)
            ibBack.setOnClickListener(checkPagerEnc)
            discountText.setOnClickListener(userAgreementEnc)
            footerText.setOnClickListener(privacyPolicyEnc)
        }
    }

    final override fun onClick(sourceId: Int, view: View) {
        when (sourceId) {
            // Pay button: with no stored user, it opens OneKeyLoginActivity and returns before any
            // dialog or payment starts. Otherwise it shows the paying dialog and calls payVip2
            // with the selected price id as text, the resourceId extra (default "0") and the
            // resourceType extra (default 1).
            1 -> {
                var payTask = mPayActivity
                if (payTask != null) {
                    // A missing or empty userInfo entry skips JSON parsing, so userInfo stays null
                    // and is treated as no logged-in user.
                    var userInfoString = MMKV.defaultMMKV().decodeString("userInfo", "")
                    var userInfo:UserResultBean?= null
                    if (!userInfoString.isNullOrEmpty()) {
                        userInfo = androidx.core.app.JsonUtils.fromJson(userInfoString,UserResultBean::class.java)
                    }

                    if(userInfo == null) {
                        val loginHost: Activity? = WeakReference<Activity>(payTask).get()
                        if (loginHost != null) {
                            ActivityNavigator.start(loginHost,OneKeyLoginActivity::class.java)
                        }
                        return;
                    }
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(payTask,payTask.getResources().getString(R.string.txt_paying));
                    val resourceId = payTask.intent.getStringExtra("resourceId")?:"0"
                    val resourceType = payTask.intent.getIntExtra("resourceType",1)
                    // With no selected price, selectedPrice?.id is null and toString() passes the
                    // text "null".
                    payTask.viewModel?.payVip2(payTask.selectedPrice?.id.toString(),resourceId,resourceType);
                }
            }

            // Footer text: opens the agreement web page with type=2 and the current app language,
            // passing an empty string as the third argument.
            3 -> {
                var payTask = mPayActivity
                if (payTask != null) {
                    WebviewActivity.startWebView(
                        payTask,
                        "https://api.app.example/h5/agreement?osType=1&packageName=com.example.app&type=2&lang=${LocaleUtil.getAppLanguage()}",
                        ""
                    )
                }
            }

            // Close button: requests storage access suited to the platform level. Each subscriber
            // receives the result of its own request.
            5 -> {
                var payTask = mPayActivity
                if (payTask != null) {
                    // From API level TIRAMISU on, it asks for the three READ_MEDIA permissions and
                    // sends the result to StoragePermissionResultConsumer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PermissionRequester(payTask).request(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO
                        )
                            .subscribe(StoragePermissionResultConsumer(payTask))
                        // Returning here prevents the older WRITE_EXTERNAL_STORAGE request from
                        // also being made.
                        return
                    }

                    // Below TIRAMISU, it asks for WRITE_EXTERNAL_STORAGE and sends the result to
                    // StoragePermissionResultHandler.
                    PermissionRequester(payTask)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(StoragePermissionResultHandler(payTask))

                }
            }

            // Discount text: opens the same agreement page as the footer, but with type=1.
            2 -> {
                var payTask = mPayActivity
                if (payTask != null) {
                    WebviewActivity.startWebView(
                        payTask,
                        "https://api.app.example/h5/agreement?osType=1&packageName=com.example.app&type=1&lang=${LocaleUtil.getAppLanguage()}",
                        ""
                    )
                }
            }

            // Back button: reads the baseInfo configuration. A missing or empty entry, or an
            // is_vip_open value other than 1, counts as VIP closed.
            4 -> {
                var payTask = mPayActivity
                if (payTask != null) {
                    var baseInfoBeanString = MMKV.defaultMMKV().getString("baseInfo", "")
                    var baseInfoBean:BaseInfoBean?= null
                    if (!baseInfoBeanString.isNullOrEmpty()) {
                        baseInfoBean  = androidx.core.app.JsonUtils.fromJson(baseInfoBeanString,BaseInfoBean::class.java)
                    }
                    var isVipOpen = false
                    if (baseInfoBean?.channel_config?.is_vip_open == 1) {
                        isVipOpen = true
                    }
                    // A non-VIP user with VIP open sees GiveUpPayDialog with a GiveUpListener
                    // callback and stays on the screen. Every other case reaches
                    // finishIfFromGuide.
                    if(!VipUtils.isVip() && isVipOpen == true) {
                        var dialog =  GiveUpPayDialog(payTask)
                        dialog.show()
                        var giveUpListener = GiveUpListener(payTask)
                        dialog.callback = giveUpListener
                        return
                    }
                    payTask.finishIfFromGuide()

                }
            }

            // Cancel button: first closes any CameraResultActivity and CameraActivity through
            // ActivityStack, whether or not a user is stored.
            6 -> {
                var payTask = mPayActivity
                if (payTask != null) {
                    ActivityStack.closeActivity(CameraResultActivity::class.java)
                    ActivityStack.closeActivity(CameraActivity::class.java)

                    var userInfoString = MMKV.defaultMMKV().decodeString("userInfo", "")
                    var userInfo:UserResultBean?= null
                    if (!userInfoString.isNullOrEmpty()) {
                        userInfo = androidx.core.app.JsonUtils.fromJson(userInfoString,UserResultBean::class.java)
                    }

                    // With no stored user, the make-face dialog opens with an empty list.
                    // Otherwise materialDownloader fetches the user's images.
                    if(userInfo == null) {
                        payTask.showMakeFaceDialog(ArrayList())
                        return;
                    }
                    payTask.materialDownloader.getUserImgList()
                }
            }
        }
    }

    companion object {
        // Binding indices of the layout views that carry no binding tag
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Untagged views take indices 7 to 20. Indices 1 to 6 are the tagged clickable views,
            // and 0 is the root.
            sViewsWithIds.put(R.id.container_view, 7)
            sViewsWithIds.put(R.id.video_player, 8)
            sViewsWithIds.put(R.id.function_view, 9)
            sViewsWithIds.put(R.id.tv_model, 10)
            sViewsWithIds.put(R.id.tv_custom, 11)
            sViewsWithIds.put(R.id.tv_hd, 12)
            sViewsWithIds.put(R.id.tv_hot_tool, 13)
            sViewsWithIds.put(R.id.rcy_money, 14)
            sViewsWithIds.put(R.id.iv_vip_banner, 15)
            sViewsWithIds.put(R.id.cbox_view, 16)
            sViewsWithIds.put(R.id.tv_sub_auto_cancel_tips, 17)
            sViewsWithIds.put(R.id.tv_sub_pay_tips, 18)
            sViewsWithIds.put(R.id.tv_pay_tips, 19)
            sViewsWithIds.put(R.id.status_view, 20)
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resets the flags to bit 2 alone, so the next pass attaches all six listeners again.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Only id 2 is handled, and it is cast to PayActivity. Other ids return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setPayActivity(variable as PayActivity?)
            return true
        }
        return false
    }

    /**
     * No observable fields are bound, so field changes never request a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
