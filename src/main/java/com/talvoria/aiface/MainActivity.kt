/*
 * Hosts a three-tab screen and the app's side of a shared WebSocket task channel. onCreate fills
 * the parallel itemTags and items lists, picks the start tab from cached base info, starts an
 * update check and, when a cached user exists, connects the singleton WebSocketClient with this
 * activity as its listener. switchTab hides and shows tab fragments by tag, and currentId is the
 * index shared by switchTab, onActivityResult and saved state. Incoming socket messages go through
 * onMessage2, which hands final task results to a database-backed observer while resumed, or to
 * EventBus otherwise. Login events reconnect or close the socket, and onDestroy closes it and
 * unregisters from EventBus.
 */
package com.talvoria.aiface

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.app.JsonUtils
import androidx.fragment.app.Fragment
import selvenex.MainActivityObserver
import selvenex.TaskResultObserver
import selvenex.UpdateAppCallback
import app.callbacks.HomeFragment
import app.common.StatusBarUtil
import app.data.HomeViewModel
import app.data.UpdateAppObserver
import app.databinding.MainBinding2
import app.dialog.AiWorkCompleteDialog
import app.ixvenex.CustomTemplateFragment
import app.mine.MineFragment
import toast.ToastUtils
import app.userwork.UserWorkViewModel
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.draw.PortrayPersonResultActivity
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.aiface.event.TaskEvent
import com.talvoria.aiface.home.AIMakeResultActivity
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.digitalhumanmodule.model.TaskResultBean
import com.talvoria.libbase.base.BaseActivity
import com.talvoria.libbase.db.UshowDb
import com.talvoria.libbase.network.LoginInvalidEvent
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import network.WebSocketClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import share.GeometryHelper
import java.lang.ref.WeakReference

/**
 * 首页
 */
class MainActivity : BaseActivity<HomeViewModel, MainBinding2>(), WebSocketClient.MessageListener {

    /**
     * Index into both itemTags and items (0 to 2); restored from saved state and otherwise changed
     * only by switchTab.
     */
    private var currentId = DEFAULT_VALUE
    /**
     * Time of the last back press that showed the exit toast, compared against in onKeyDown.
     */
    private var lastPressedTime = 0L
    private var hasTask = false


    /**
     * Parallel to items: fragment i is added under tag i, so findFragmentByTag can return the
     * instance FragmentManager recreated after a restore instead of the fresh, unattached one in
     * items.
     */
    private val itemTags = ArrayList<String>()

    private val items = ArrayList<Fragment>()

    /**
     * Forwards the result to the current tab's fragment, preferring the FragmentManager's instance
     * over the list entry.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag(itemTags[currentId]) ?: items[currentId]).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewModel(HomeViewModel::class.java)
        val binding = MainBinding2.inflate(layoutInflater)
        bindContent(binding)

        StatusBarUtil.setStatusBarColor2(this, Color.TRANSPARENT, 0)
        binding.activity = this
        binding.handler = viewModel
        itemTags.add("HomeFragment")
        itemTags.add("CustomTemplateFragment")
        itemTags.add("MineFragment")
        items.add(HomeFragment())
        items.add(CustomTemplateFragment())
        items.add(MineFragment())
        // A saved index outside 0 to 2 is ignored and currentId stays DEFAULT_VALUE; a valid one
        // only decides which fragment the first switchTab call hides, since that call then selects
        // the default tab.
        if (savedInstanceState != null) {
            val savedItemIndex = savedInstanceState.getInt("currentId", 0)
            if (savedItemIndex >= 0 && savedItemIndex <= items.size - 1)
                currentId = savedItemIndex
        }
        //选择语言
        when (resources.getString(R.string.language)) {
            "zh_TW" -> {
                binding.homeIcon.setImageResource(R.mipmap.icon_custom_template_tw)
            }
            "en" -> {
                binding.homeIcon.setImageResource(R.mipmap.icon_custom_template_en)
            }
            else -> {
                binding.homeIcon.setImageResource(R.mipmap.icon_custom_template)
            }
        }
        // A missing or empty baseInfo entry leaves baseInfoBean null, so default_home_type falls
        // back to 1 and tab 0 opens; a stored value of 3 gives switchTab(2), the MineFragment tab.
        // The value must be 1 to 3 to index the lists.
        val baseInfoStr = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
        var baseInfoBean: BaseInfoBean? = null
        if (baseInfoStr.isNotEmpty())
            baseInfoBean = JsonUtils.fromJson(baseInfoStr, BaseInfoBean::class.java)
        val default_home_type = baseInfoBean?.config_set?.default_home_type ?: 1
        switchTab(default_home_type - 1)
        val params = HashMap<String, String>()
        // The update check runs on the io scheduler, reports on the main thread, and its
        // disposable is kept in viewModel.disposables.
        viewModel.disposables.add(
            viewModel.api.checkAppUpdate(viewModel.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UpdateAppObserver(viewModel))
        )
        viewModel.updateAppLiveData.observe(this, MainActivityObserver(UpdateAppCallback(this), 0))
        //如果登录成功，准备链接socket。
        val userInfoStr = MMKV.defaultMMKV().decodeString("userInfo", "") ?: ""
        var userInfo: UserResultBean? = null
        if (userInfoStr.isNotEmpty())
            userInfo = JsonUtils.fromJson(userInfoStr, UserResultBean::class.java)
        if (userInfo != null) {
            val userWorkViewModel = UserWorkViewModel()
            userWorkViewModel.loadUserInfo()
            val webSocketClient = WebSocketClient.InstanceHolder.instance
            webSocketClient.socket = webSocketClient.connect()
            WebSocketClient.InstanceHolder.instance.listener = this
        }
    }

    /**
     * Looks up both fragments by tag first. When index equals currentId, the same fragment is
     * hidden and then shown in one transaction. A fragment not yet added is put into content_view
     * under its tag.
     */
    fun switchTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(itemTags[index]) ?: items[index]
        val lastFragment = supportFragmentManager.findFragmentByTag(itemTags[currentId]) ?: items[currentId]
        if (fragment.isAdded) {
            transaction.hide(lastFragment)
            transaction.show(fragment)
        } else {
            transaction.hide(lastFragment)
            transaction.add(R.id.content_view, fragment, itemTags[index])
            transaction.show(fragment)
        }
        transaction.commit()

        // Icon order: discoverIcon is index 0, homeIcon 1 and profileIcon 2.
        binding.discoverIcon.isSelected = index == DEFAULT_VALUE
        binding.homeIcon.isSelected = index == 1
        binding.profileIcon.isSelected = index == 2
        currentId = index
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same "currentId" key.
        outState.putInt("currentId", currentId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the shared socket and clears its listener before unregistering, so no message
        // reaches this destroyed activity.
        disconnectSocket()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        payHandler.removeMessages(1)
        // This also drops the type-1 messages removed above, along with any other pending
        // callbacks.
        payHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Double-press to exit. A press at t=5000 shows the toast; a press at 5800 (800 ms later)
        // finishes; a press at 6200 (1200 ms later) shows the toast again and restarts the window.
        // Every back press is consumed here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastPressedTime > 1000) {
                lastPressedTime = currentTimeMillis
                ToastUtils.show(resources.getString(R.string.txt_exit_app))
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onMessage2(message: String?) {
        // JSONObject throws on text that is not valid JSON. A message with no "code" counts as 202
        // and is dropped entirely, with no TaskEvent posted.
        if (message == null) return
        val obj = JSONObject(message)
        val code = obj.optInt("code", 202)
        if (code == 202) {
            return
        }
        val data = obj.optString("data", "")
        if (!TextUtils.isEmpty(data)) {
            val taskResultBean = JsonUtils.fromJson(data, TaskResultBean::class.java)
            // Only statuses 3 and 5 are acted on; showTaskResultDialog treats 3 as a finished work
            // and 5 as a failure.
            if (taskResultBean.status == 3 || taskResultBean.status == 5) {
                if (isResumed) {
                    // Dialogs must be built on the main thread.
                    // The cover is the digital-human material saved under the task's user_md5.
                    Observable.fromCallable { UshowDb.getInstance().getUshowDHConfigDao().getUshowConfigByUserMd5(taskResultBean.user_md5) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(TaskResultObserver(this, taskResultBean))
                } else {
                    // While paused, the bean goes to EventBus subscribers instead of starting the
                    // database lookup.
                    EventBus.getDefault().post(taskResultBean)
                }
            }
        }
        // Posted for every message that passes the code check, whether or not data was present or
        // the status matched.
        EventBus.getDefault().post(TaskEvent(null))
    }

    override fun onOpened() {}

    override fun onDisconnected() {}

    /**
     * 收到订阅任务结果
     */
    fun showTaskResultDialog(taskResultBean: TaskResultBean, requestKey: String) {
        // The dialog keeps its own texts for status 3; for status 5 the failure texts are bound
        // after show(). Both buttons resend the task subscription with the same task_id and
        // origin_type.
        val dialog = AiWorkCompleteDialog(this, requestKey)
        dialog.show()
        if (taskResultBean.status == 5)
            dialog.bindTexts(
                resources.getString(R.string.txt_works_failture),
                resources.getString(R.string.txt_retry_make),
                resources.getString(R.string.txt_works_fail_reset_make),
                resources.getString(R.string.dialog_btn_cancel)
            )
        dialog.listener = object : AiWorkCompleteDialog.AiWorkCompleteListener {

            override fun onPrimary() {
                hasTask = false
                sendTaskSubscription(taskResultBean.task_id.toString(), taskResultBean.origin_type)
            }

            override fun onSecondary() {
                if (taskResultBean.status == 3) {
                    //查看结果
                    if (taskResultBean.origin_type == 3)
                        // origin_type 3 opens PortrayPersonResultActivity; any other type opens
                        // AIMakeResultActivity with that type passed along.
                        PortrayPersonResultActivity.start(
                            this@MainActivity,
                            taskResultBean.task_id.toString(), 0, 0
                        )
                    else
                        AIMakeResultActivity.start(
                            this@MainActivity,
                            taskResultBean.task_id.toString(),
                            orgType = taskResultBean.origin_type
                        )
                }
                sendTaskSubscription(taskResultBean.task_id.toString(), taskResultBean.origin_type)
                hasTask = false
            }
        }
        GeometryHelper.name = null
    }

    /**
     * Sends {"uid","task_id","origin_type"}, with uid taken from MMKV ("" when absent). When the
     * socket is null, the safe call sends nothing.
     */
    private fun sendTaskSubscription(taskId: String, originType: Int) {
        val obj = JSONObject()
        obj.put("uid", MMKV.defaultMMKV().getString("uid", ""))
        obj.put("task_id", taskId)
        obj.put("origin_type", originType)
        val webSocketClient = WebSocketClient.InstanceHolder.instance
        val message = obj.toString()
        webSocketClient.socket?.send(message)
    }

    /**
     * Uses close code 1000, the WebSocket normal-closure code. The socket is nulled so later sends
     * become no-ops, and the listener is cleared even when no socket was open.
     */
    private fun disconnectSocket() {
        val instance = WebSocketClient.InstanceHolder.instance
        instance.socket?.let {
            it.close(1000, "manual close")
            instance.socket = null
        }
        WebSocketClient.InstanceHolder.instance.listener = null
    }

    /**
     * 重新登录后重新链接socket
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // A login reconnects and reattaches this activity as listener; a logout goes through
        // disconnectSocket.
        if (loginEvent.isLogin) {
            val instance = WebSocketClient.InstanceHolder.instance
            instance.socket = instance.connect()
            WebSocketClient.InstanceHolder.instance.listener = this
        }
        else
            disconnectSocket()
    }

    /**
     * Without a threadMode this runs on the thread that posted the event. It removes the stored
     * credentials and user info, then closes the socket.
     */
    @Subscribe
    fun onLoginInvalidEvent(loginInvalidEvent: LoginInvalidEvent) {
        MMKV.defaultMMKV().removeValueForKey("Authorization")
        MMKV.defaultMMKV().removeValueForKey("uid")
        MMKV.defaultMMKV().removeValueForKey("userInfo")
        disconnectSocket()
    }

    /**
     * Starts true and is toggled by onPause and onResume; onMessage2 reads it to choose between
     * the dialog path and EventBus.
     */
    private var isResumed = true
    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    /**
     * The no-argument Handler binds to the looper of the constructing thread.
     */
    private val payHandler = PayHandler(this)

    //--------------------------------支付成功重做------------------------------------
    private var needTrack = true

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity alive. Any
     * message opens PayActivity in remake mode at most once, because needTrack is cleared after
     * the first launch.
     */
    private class PayHandler(activity: MainActivity) : Handler() {

        private val mActivity: WeakReference<MainActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = mActivity.get()
            if (activity != null) {
                if (activity.needTrack) {
                    val intent = Intent(activity, PayActivity::class.java);
                    intent.putExtra("isFromGuid", false);
                    intent.putExtra("isFromPay", false);
                    intent.putExtra("resourceId", "0");
                    intent.putExtra("resourceType", 1);
                    intent.putExtra("isReMake", true)
                    activity.startActivity(intent)
                    activity.needTrack = false
                }
            }
        }

    }

    companion object {

        /**
         * Initial tab index and the index of the discover tab.
         */
        const val DEFAULT_VALUE = 0
    }
}
