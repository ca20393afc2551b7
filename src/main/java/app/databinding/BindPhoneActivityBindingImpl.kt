/*
 * Binds the phone-binding screen's layout to a BindPhoneActivity and turns two view clicks into
 * SMS or bind and unbind requests on the activity's view model, routed through
 * BindingClickListener ids. The constructor maps five view slots, tags the root, builds both
 * listeners and sets flag 0x2, so the first executeBindings attaches them. setActivity only stores
 * the activity, and onClick reads it when a click arrives. Both click paths read the cached
 * "userInfo" JSON from MMKV. A non-empty mobile_aes there makes the screen unbind that number;
 * otherwise it binds the number typed into phoneInput.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.callback.BindingClickListener
import app.utils.LoadingDialogManager
import toast.ToastUtils
import app.auth.TokenObserver
import app.auth.MailSuccessObserver
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.BindPhoneActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap

/**
 * mapBindings fills the os array: slot 0 is the root LinearLayout, 1 is statusText and 2 the
 * button, while 3 and 4 are the EditTexts found through sViewIds. The 0 passed to the super
 * constructor is the count of observed local fields, which fits onFieldChange always returning
 * false.
 */
open class BindPhoneActivityBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : BindPhoneBinding2(
    bindingComponent,
    root,
    0,
    os[2] as Button?,
    os[3] as EditText?,
    os[4] as EditText?,
    os[1] as TextView?
), BindingClickListener.ClickHandler {

    /**
     * Entry point for an inflated root: mapBindings walks the view tree into a 5-entry array,
     * placing views whose ids appear in sViewIds at their mapped slots.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 5, null, sViewIds)
    )

    /**
     * Pending-change bits: 0x1 records a new activity and 0x2 asks executeBindings to attach the
     * click listeners. The field starts at -1 (all bits set) until init narrows it to 2.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Both listeners are built once in init and forward to onClick with a fixed id (2 for the
     * button, 1 for statusText), so one onClick serves both views.
     */
    @JvmField
    val mBindClickListener: View.OnClickListener?

    @JvmField
    val mSendCodeClickListener: View.OnClickListener?

    init {
        // Clears the tags data binding used to find these views while mapping, then tags the root
        // so the binding can be looked up from it.
        button.setTag(null)
        (os[0] as LinearLayout).setTag(null)
        statusText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        mBindClickListener = BindingClickListener(this, 2)
        mSendCodeClickListener = BindingClickListener(this, 1)
        // Setting exactly 0x2 and requesting a rebind is what makes the next executeBindings
        // attach the listeners. Without this step the views would have no click handlers.
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    // callback impls: 1 sends the sms code, 2 binds or unbinds the phone
    final override fun onClick(sourceId: Int, callbackArg_0: View?) {
        // savedMobile stays empty unless the cached user info holds a non-null mobile_aes, and
        // that emptiness picks the unbind or the bind branch below.
        var userResult: UserResultBean? = null
        var savedMobile = ""
        if (sourceId != 1) {
            if (sourceId == 2) {
                val activity = this.mActivity
                if (activity != null) {
                    // A missing or null "userInfo" entry becomes an empty string, so parsing is
                    // skipped and userResult stays null.
                    val userInfoJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                    if (userInfoJson.isNotEmpty()) {
                        userResult = androidx.core.app.JsonUtils.fromJson(userInfoJson, UserResultBean::class.java)
                    }
                    if (userResult != null) {
                        val userInfoBean = userResult.user_info
                        if (userInfoBean != null) {
                            val mobileAes = userInfoBean.mobile_aes
                            if (mobileAes != null) {
                                savedMobile = mobileAes
                            }
                        }
                    }
                    // Unbind path: the stored mobile_aes value is sent with the code typed into
                    // codeInput. An empty code only shows a hint toast and sends nothing.
                    if (savedMobile.isNotEmpty()) {
                        val code = (activity.binding as BindPhoneBinding2).codeInput.text.toString()
                        if (code.isEmpty()) {
                            ToastUtils.show(activity.resources.getString(R.string.txt_input_code_hint))
                        } else {
                            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                                activity,
                                activity.resources.getString(R.string.txt_unbinding)
                            )
                            val viewModel = activity.viewModel
                            val map = HashMap<String, String>()
                            map["mobile"] = savedMobile
                            map["sms_code"] = code
                            val apiService = viewModel.api
                            val params = viewModel.encodeParams(map)
                            // The request runs on the IO scheduler and delivers on the main thread
                            // to MailSuccessObserver. The subscription is added to
                            // viewModel.disposables so it can be disposed together with the
                            // others.
                            val observer = apiService.relieveMobile(params)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(MailSuccessObserver(viewModel))
                            viewModel.disposables.add(observer)
                        }
                    } else {
                        // Bind path: phoneInput and codeInput must both be non-empty, and the
                        // first empty one shows its own hint toast and stops. For example, phone
                        // "" with code "1234" shows only the phone hint.
                        val phone = (activity.binding as BindPhoneBinding2).phoneInput.text.toString()
                        if (phone.isEmpty()) {
                            ToastUtils.show(activity.resources.getString(R.string.txt_input_phone_hint))
                        } else {
                            val code = (activity.binding as BindPhoneBinding2).codeInput.text.toString()
                            if (code.isEmpty()) {
                                ToastUtils.show(activity.resources.getString(R.string.txt_input_code_hint))
                            } else {
                                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                                    activity,
                                    activity.resources.getString(R.string.txt_bidning)
                                )
                                val viewModel = activity.viewModel
                                val map = HashMap<String, String>()
                                map["mobile"] = phone
                                map["sms_code"] = code
                                val apiService = viewModel.api
                                val params = viewModel.encodeParams(map)
                                // Same threading as the unbind call, but the response goes to
                                // TokenObserver instead of MailSuccessObserver.
                                val observer = apiService.bindMobile(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(TokenObserver(viewModel))
                                viewModel.disposables.add(observer)
                            }
                        }
                    }
                }
            }
        } else {
            // Send-code path: statusText is disabled and greyed, and the activity's countDownTimer
            // is started, before any number is checked. So an empty phone field still starts the
            // countdown, even though it only toasts.
            val activity = this.mActivity
            if (activity != null) {
                (activity.binding as BindPhoneBinding2).statusText.isEnabled = false
                activity.countDownTimer.start()
                (activity.binding as BindPhoneBinding2).statusText.setTextColor(
                    ContextCompat.getColor(activity, R.color.color_666666)
                )
                val userInfoJson = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
                if (userInfoJson.isNotEmpty()) {
                    userResult = androidx.core.app.JsonUtils.fromJson(userInfoJson, UserResultBean::class.java)
                }
                if (userResult != null) {
                    val userInfoBean = userResult.user_info
                    if (userInfoBean != null) {
                        val mobileAes = userInfoBean.mobile_aes
                        if (mobileAes != null) {
                            savedMobile = mobileAes
                        }
                    }
                }
                // A stored mobile_aes requests an SMS of type "relieve_mobile" for that value;
                // otherwise the typed phone is used with "bind_mobile".
                if (savedMobile.isNotEmpty()) {
                    activity.viewModel.sendSms2(savedMobile, "relieve_mobile")
                } else {
                    val phone = (activity.binding as BindPhoneBinding2).phoneInput.text.toString()
                    if (phone.isEmpty()) {
                        ToastUtils.show(activity.resources.getString(R.string.txt_input_phone_hint))
                    } else {
                        activity.viewModel.sendSms2(phone, "bind_mobile")
                    }
                }
            }
        }
    }

    /**
     * Reads and clears the dirty bits under the lock, then works outside it. Only 0x2 attaches
     * listeners, so a later setActivity (bit 0x1) causes no rewiring.
     */
    override fun executeBindings() {
        val dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        if ((dirtyFlags and 0x2L) != 0L) {
            button.setOnClickListener(mBindClickListener)
            statusText.setOnClickListener(mSendCodeClickListener)
        }
    }

    /**
     * True until executeBindings has consumed the bits set by init, setActivity or invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Stores the activity that onClick reads, sets bit 0x1 and notifies variable id 2, the same id
     * setVariable accepts.
     */
    override fun setActivity(activity: BindPhoneActivity?) {
        this.mActivity = activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(2)
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewIds: SparseIntArray = SparseIntArray()

        /**
         * Maps R.id.edit_phone to slot 3 and R.id.edit_code to slot 4. The other slots are read
         * directly in the constructor.
         */
        init {
            sViewIds.put(R.id.edit_phone, 3)
            sViewIds.put(R.id.edit_code, 4)
        }
    }

    /**
     * Resets the flags to exactly 0x2, dropping any pending 0x1, so the next pass reattaches both
     * listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    /**
     * Only variable id 2, the activity, is accepted. Any other id returns false and changes
     * nothing.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId == 2) {
            setActivity(variable as BindPhoneActivity?)
            return true
        }
        return false
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
}
