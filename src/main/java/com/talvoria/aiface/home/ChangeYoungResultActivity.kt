/*
 * Shows a finished age-change result by comparing the local photo with the returned image, and
 * lets the user save it. onCreate reads the "path" extra and the "ChangeSex" bean, then keeps the
 * url and task id in public fields. UserWorkViewModel's downloadState goes to
 * ChangeYoungResultHandler, and its vipState opens the pay screen. SaveSuccessHandler ends a save
 * by closing the loading dialog and showing a fixed success toast.
 */
package com.talvoria.aiface.home

import android.os.Bundle
import android.os.Handler
import android.os.Message
import app.databinding.ChangeYoungResultBinding
import app.userwork.MineView
import app.userwork.UserWorkViewModel
import app.common.StatusBarUtil
import app.utils.LoadingDialogManager
import app.ixvenex.LiveDataObserverLambda
import toast.ToastUtils
import com.talvoria.aiface.home.model.ChangeSexBean
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import java.lang.ref.WeakReference

class ChangeYoungResultActivity : BaseActivity<UserWorkViewModel, ChangeYoungResultBinding>(), MineView {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Created with the activity; its message handling never reads the weakly held activity.
     */
    @JvmField val handler = SaveSuccessHandler(this)
    @JvmField var url: String? = ""
    /** The work saved after the server's check (/task/downTask): 413/415 open the pay screen. */
    @JvmField var taskId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(UserWorkViewModel::class.java)
        bindContent(ChangeYoungResultBinding.inflate(layoutInflater))
        binding.setActivity(this)
        // Here the translucent status bar is tied to bottomView, not to a divider.
        StatusBarUtil.setTranslucentStatus(this, binding.bottomView)
        binding.lifecycleOwner = this

        val changeSexBean = intent.getParcelableExtra<ChangeSexBean>("ChangeSex")
        val filePath = intent.getStringExtra("path") ?: ""
        url = changeSexBean?.url
        // A missing bean or a null task_id gives "0".
        taskId = (changeSexBean?.task_id ?: 0).toString()
        binding.compareView.setImages(filePath, changeSexBean?.url, false)
        viewModel.setView(this)
        // Each downloadState value goes to ChangeYoungResultHandler through
        // LiveDataObserverLambda, built with 0.
        viewModel.downloadState.observe(this, LiveDataObserverLambda(ChangeYoungResultHandler(this), 0))
        // Any vipState emission opens PayActivity.
        viewModel.vipState.observe(this) {
            PayActivity.start(this, fromGuide = false, isFromPay = true , isReMake = false)
        }
    }


    class SaveSuccessHandler(activity: ChangeYoungResultActivity) : Handler() {
        private val activityRef: WeakReference<ChangeYoungResultActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            // The toast text is a fixed literal, so it shows even after the activity is gone.
            ToastUtils.show("保存成功")
        }
    }

    /**
     * MineView requires this callback, and this screen leaves it empty.
     */
    override fun onEmptyAction() {

    }

}
