/*
 * Displays the output of a matting or old-photo restoration job next to its source image and saves
 * it when asked. start packs a ChangeSexBean, a local path and a type into the intent. onCreate
 * reads them back, fills the title and compare view, then hooks up the view model's download and
 * VIP state. A download-state event calls savePhoto with the result url and the handler. The
 * handler's message later closes the loading dialog and shows the success toast.
 */
package com.talvoria.aiface.playmethod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.databinding.DataBindingUtil
import com.talvoria.aiface.home.model.ChangeSexBean
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.callbacks.MultiTargetLiveDataObserver
import app.ixvenex.LiveDataObserverLambda
import app.common.StatusBarUtil
import app.cutvideo.listeners.MattingResultPayCallback
import app.databinding.MattingResultBinding
import app.userwork.MineView
import app.userwork.UserWorkViewModel
import app.utils.LoadingDialogManager
import toast.ToastUtils
import java.lang.ref.WeakReference

class MattingResultActivity : BaseActivity<UserWorkViewModel, MattingResultBinding>(), MineView {

    /**
     * Built during construction on the main thread, so this no-argument Handler delivers its
     * messages on the main looper.
     */
    @JvmField val handler = ResultHandler(this)
    
    // Dismisses the loading dialog and reports a successful save
    class ResultHandler(obj: MattingResultActivity) : Handler() {
        // Held weakly so a pending message does not keep a finished activity alive; once it is
        // collected, the toast text is null.
        val activityRef = WeakReference(obj)
        
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val activity = activityRef.get()
            ToastUtils.show(activity?.resources?.getString(R.string.txt_save_success))
        }
    }

    @JvmField var url: String? = ""
    /** The work saved after the server's check (/task/downTask): 413/415 open the pay screen. */
    @JvmField var taskId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(UserWorkViewModel::class.java)
        val binding: MattingResultBinding =
            DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_matting_result, null, false)
        bindContent(binding)
        binding.setActivity(this)
        StatusBarUtil.setTranslucentStatus(this, binding.divider)
        binding.lifecycleOwner = this
        val bean: ChangeSexBean? = getIntent().getParcelableExtra<ChangeSexBean>("ChangeSex")
        val path = getIntent().getStringExtra("path") ?: ""
        // Defaults to 6 when absent. A value of 6 gives the matting title and passes true to
        // setImages; any other value gives the restoration title and false.
        val type = getIntent().getIntExtra("type", 6)
        binding.titleView.text =
            if (type == 6) resources.getString(R.string.title_matting) else resources.getString(R.string.title_old_photo_restoration)
        url = bean?.url
        // A missing bean or task_id becomes the string "0".
        taskId = (bean?.task_id ?: 0).toString()
        binding.compareView.setImages(path, bean?.url, type == 6)
        viewModel.setView(this)
        viewModel.downloadState.observe(this, MultiTargetLiveDataObserver(
            { code ->
                url?.let {
                    viewModel.savePhoto(it, this@MattingResultActivity, handler)
                }
            }, 2))
        val callback = MattingResultPayCallback(this)
        viewModel.vipState.observe(this, LiveDataObserverLambda(callback, 2))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * The extra keys used here must match the ones onCreate reads.
         */
        fun start(context: Context, bean: ChangeSexBean, path: String, type: Int) {
            val intent = Intent(context, MattingResultActivity::class.java)
            intent.putExtra("ChangeSex", bean)
            intent.putExtra("path", path)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


    override fun onEmptyAction() {

    }
}
