/*
 * Shows a finished sex-change result by comparing the local photo against the returned image, and
 * lets the user save it. onCreate reads the "path" extra and the "ChangeSex" bean, then keeps the
 * bean's url and task id in public fields. It wires UserWorkViewModel's downloadState to
 * ChangeSexResultHandler and its vipState to the pay screen. ShowSuccessHandler ends a save by
 * closing the loading dialog and showing a success toast.
 */
package com.talvoria.aiface.home

import android.os.Bundle
import android.os.Handler
import android.os.Message
import app.databinding.ChangeSexResultBinding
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

class ChangeSexResultActivity : BaseActivity<UserWorkViewModel, ChangeSexResultBinding>(), MineView {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Built along with the activity; it holds the activity only weakly, so a late message still
     * dismisses the dialog but then passes a null text to ToastUtils.show.
     */
    @JvmField val handler = ShowSuccessHandler(this)
    /**
     * Null when the "ChangeSex" extra is absent, since it is copied from the bean.
     */
    @JvmField var url: String? = ""
    /** The work saved after the server's check (/task/downTask): 413/415 open the pay screen. */
    @JvmField var taskId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(UserWorkViewModel::class.java)
        bindContent(ChangeSexResultBinding.inflate(layoutInflater))
        binding.setResultActivity(this)
        StatusBarUtil.setTranslucentStatus(this, binding.divider)
        binding.lifecycleOwner = this

        val changeSexBean = intent.getParcelableExtra<ChangeSexBean>("ChangeSex")
        val filePath = intent.getStringExtra("path") ?: ""
        url = changeSexBean?.url
        // A missing bean or a null task_id both give "0"; a task_id of 57 gives "57".
        taskId = (changeSexBean?.task_id ?: 0).toString()
        // An absent "path" extra becomes "", and the url may be null when the bean is missing.
        binding.compareView.setImages(filePath, changeSexBean?.url, false)
        viewModel.setView(this)
        // Each downloadState value goes to ChangeSexResultHandler through LiveDataObserverLambda,
        // built with 0.
        viewModel.downloadState.observe(this, LiveDataObserverLambda(ChangeSexResultHandler(this), 0))

        // Any vipState emission opens PayActivity, whatever the value holds.
        viewModel.vipState.observe(this) {
           PayActivity.start(this, fromGuide = false, isFromPay = true , isReMake = false)
        }
    }


    class ShowSuccessHandler(activity: ChangeSexResultActivity) : Handler() {
        private val activityRef: WeakReference<ChangeSexResultActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val activity = activityRef.get()
            ToastUtils.show(activity?.resources?.getString(R.string.txt_save_success))
        }
    }

    /**
     * MineView requires this callback, and this screen takes no action on it.
     */
    override fun onEmptyAction() {

    }

}
