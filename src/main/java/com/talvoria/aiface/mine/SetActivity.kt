/*
 * Builds the settings screen as a vertical list of seven rows labelled from a string array, with
 * the app version and a computed cache size as side text. It registers for EventBus login events
 * and observes the logout result. refreshLoginState shows the action button only when a stored
 * user parses, and it attaches the update-check observer once. That observer either opens
 * UpdateAppDialog or shows a toast saying the app is current.
 */
package com.talvoria.aiface.mine

import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.auth.LoginViewModel
import app.common.AppVersionUtil
import app.common.FileUtils
import app.callback.DispatchingObserverD
import app.callback.DispatchingObserverE
import app.data.HomeViewModel
import app.data.MineViewModel
import app.databinding.SetBinding
import selvenex.SizeFormatUtils
import app.utils.LoadingDialogManager
import app.mine.SetItemClickListener
import app.mine.SetFinishLambda
import app.userwork.UserWorkViewModel
import toast.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.UpdateAppDialog
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.aiface.mine.model.MineItem
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.model.UpdateAppBean
import com.talvoria.libbase.base.AppbarActivity
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

class SetActivity : AppbarActivity<LoginViewModel, SetBinding>() {

    /**
     * Null until the first refreshLoginState call, which creates it and attaches the update
     * observer; once it is non-null, later calls add no second observer.
     */
    var updateViewModel: HomeViewModel? = null
    val itemAdapter = SetItemAdapter()

    companion object {
        // Index of the first label in set_item_array; the other rows use the literal indexes 1 to
        // 6.
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(LoginViewModel::class.java)
        bindContent(DataBindingUtil.inflate(layoutInflater, R.layout.activity_set, null, false))
        setToolbarBackgroundColor(ContextCompat.getColor(this, R.color.color_1A1A1A))
        setToolbarTitle(resources.getString(R.string.title_setting))
        setToolbarLeftIcon(R.mipmap.btn_white_back)
        binding.lifecycleOwner = this
        binding.setActivity(this)
        // The presenter gets this activity as its view and is later handed to the row click
        // listener.
        val presenter = UserWorkViewModel()
        presenter.setIView(this)
        // 布局管理
        binding.listView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The array needs at least seven entries, since the rows read indexes 0 to 6.
        val texts = resources.getStringArray(R.array.set_item_array)
        // cache size in KB
        val cacheSize = FileUtils.getFolderSize(this.cacheDir)
        // Treats getFolderSize as bytes: the internal cache, plus the external cache when storage
        // is mounted, divided by 1024.0 gives KB.
        val size = (if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            ) cacheSize + FileUtils.getFolderSize(this.externalCacheDir) else cacheSize) / 1024.0
        val sizeStr: String
        // Each step divides by 1024 and picks the first unit whose value is below 1024. For
        // example, 3,145,728 bytes is 3072.0 KB, so megaBytes 3.0 is formatted as MB. Anything
        // under 1 KB shows 0KB.
        if (size < 1.0) {
            sizeStr = "0KB"
        } else {
            val megaBytes = size / 1024.0
            if (megaBytes < 1.0) {
                sizeStr = SizeFormatUtils.format(BigDecimal(size.toString()), 2, 4, StringBuilder(), "KB")
            } else {
                val gigaBytes = megaBytes / 1024.0
                if (gigaBytes < 1.0) {
                    sizeStr = SizeFormatUtils.format(BigDecimal(megaBytes.toString()), 2, 4, StringBuilder(), "MB")
                } else {
                    val teraBytes = gigaBytes / 1024.0
                    sizeStr = if (teraBytes < 1.0) {
                        SizeFormatUtils.format(BigDecimal(gigaBytes.toString()), 2, 4, StringBuilder(), "GB")
                    } else {
                        SizeFormatUtils.format(BigDecimal(teraBytes), 2, 4, StringBuilder(), "TB")
                    }
                }
            }
        }
        // The ids tell the rows apart; " highOpinion" keeps its leading space because the adapter
        // matches that exact string to add the heart icon.
        itemAdapter.addData(listOf(
            MineItem("account_safe", 0, texts[DEFAULT_INDEX], "", true),
            MineItem("mulLanguage", 0, texts[1], "", true),
            MineItem("feedback", 0, texts[2], "", true),
            MineItem(" highOpinion", 0, texts[3], "", true),
            MineItem("aboutUs", R.mipmap.icon_contact_us, texts[4], "", true),
            MineItem(
                "updateApp", R.mipmap.icon_system_set,
                texts[5], "v${AppVersionUtil.getVersionName(this)}", true
            ),
            MineItem(
                "clearCache", R.mipmap.icon_system_set,
                texts[6], sizeStr, true
            )
        ))
        binding.listView.adapter = itemAdapter
        itemAdapter.setOnItemClickListener(SetItemClickListener(this, presenter))

        MineViewModel()
        // register eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Each logout result is cast to String and passed to SetFinishLambda for this activity.
        this.viewModel.logoutResult.observe(this, DispatchingObserverD({ SetFinishLambda(this)(it as String) }, 2))
        refreshLoginState()
    }

    fun refreshLoginState() {
        // A missing key decodes to the empty default, and a null result is also turned into an
        // empty string.
        val userInfo = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        // The action button shows only for a non-empty stored string that parses to a
        // UserResultBean.
        if (userInfo.isNotEmpty() && androidx.core.app.JsonUtils.fromJson(userInfo, UserResultBean::class.java) != null) {
            binding.actionButton.visibility = View.VISIBLE
        } else {
            binding.actionButton.visibility = View.GONE
        }
        // Login events call this method again, so the early return keeps a single update observer.
        if (updateViewModel != null) return
        updateViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        updateViewModel?.apply {
            updateAppLiveData?.observe(this@SetActivity, DispatchingObserverE({ data ->
                val bean = data as UpdateAppBean?
                val versionCode = AppVersionUtil.getVersionCode(this@SetActivity)
                // A null bean counts as version 0. For example, a server code of 12 over an
                // installed 11 opens the dialog, while an equal or lower code shows the
                // current-version toast.
                if ((bean?.version_code ?: 0) > versionCode) {
                    val dialog = UpdateAppDialog(this@SetActivity)
                    dialog.show()
                    if (bean != null) {
                        dialog.showUpdateInfo(bean)
                    }
                } else {
                    ToastUtils.show(this@SetActivity.resources.getString(R.string.txt_new_version))
                }
            }, 2))
        }
    }

    class SetItemAdapter : com.chad.library.adapter.base.BaseQuickAdapter<MineItem, BaseViewHolder>(R.layout.set_list_item) {
        override fun convert(holder: BaseViewHolder, item: MineItem) {
            holder.getView<TextView>(R.id.tv_item_name).apply {
                text = item.text
                // Only the row whose id is " highOpinion" gets a heart drawable at the end; every
                // other row has its drawables cleared.
                setCompoundDrawablesWithIntrinsicBounds(
                    null, null,
                    if (item.id == " highOpinion") ContextCompat.getDrawable(
                        this@SetItemAdapter.context,
                        R.mipmap.icon_red_heart
                    ) else
                        null, null
                )
            }
            // Side text is the version string or the cache size, and empty for the other rows.
            holder.setText(R.id.tv_next, item.subText)
        }
    }

    /**
     * Errors only close the loading dialog; no message is shown here.
     */
    override fun onError(message: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // Only login events refresh; an event with isLogin false leaves the button as it is.
        if (loginEvent.isLogin) {
            refreshLoginState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering pairs with the guarded register in onCreate, so EventBus stops holding
        // this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

}
