/*
 * Shows the result of an AI making task in one of two modes. When a TaskDefaultResultBean arrives
 * in the "guidTaskResult" extra, its url plays in a looping video and the image, save button and
 * title are hidden. Otherwise a loading dialog stays up while task info for the "id" extra is
 * fetched through UserWorkViewModel. Results arrive through LiveData observers that wrap handler
 * and callback objects, and SaveHandler and DialogHandler hold the activity only weakly. Saving
 * sets saved, which together with VIP status and taskResult decides in handleBack whether leaving
 * exits at once or first asks through WorkCompleteLeaveDialog.
 */
package com.talvoria.aiface.home

import alert.AlertDialogBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.callbacks.AIMakeResultLiveDataObserver
import app.callbacks.AIMakeResultLiveDataWatcher
import callbacks.DownloadFailDialogListener
import app.callbacks.AIMakeResultPayLambda as PayCallback
import callbacks.SaveResultListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.talvoria.aiface.MainActivity
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.model.TaskDefaultResultBean
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.common.ActivityStack
import app.common.StatusBarUtil
import app.databinding.AIMakeResultBinding
import app.dialog.AiResultSaveDialog
import app.dialog.WorkCompleteLeaveDialog
import app.ixvenex.LiveDataObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.HashMap
import app.utils.LoadingDialogManager
import toast.ToastUtils
import app.userwork.MineView
import app.userwork.WorkDataObserver as TaskInfoObserver
import app.userwork.UserWorkViewModel
import app.cast.VipUtils

/**
 * Implements MineView and registers itself with setView, so the view model can report through
 * onError and toast, and both of these also close the shared loading dialog.
 */
class AIMakeResultActivity : BaseActivity<UserWorkViewModel, AIMakeResultBinding>(), MineView {
    /**
     * Set only by SaveHandler after a successful save; while it is false and taskResult is null, a
     * non-VIP back press shows the leave dialog instead of exiting.
     */
    var saved = false

    companion object {
        /**
         * Every extra is written even when left at its default, so an omitted guidTaskResult is
         * stored as null and onCreate takes the fetch path.
         */
        fun start(
            context: Context,
            id: String = "",
            guidTaskResult: TaskDefaultResultBean? = null,
            orgType: Int = 0
        ) {
            val intent = Intent(context, AIMakeResultActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("guidTaskResult", guidTaskResult)
            intent.putExtra("orgType", orgType)
            context.startActivity(intent)
        }
    }

    /**
     * Reports the outcome of saving the result.
     */
    class SaveHandler(activity:AIMakeResultActivity) : Handler(){
        val activityRef = WeakReference(activity)

        /**
         * Every message first closes the shared loading dialog; what equal to 1 counts as success,
         * any other value shows a non-cancelable single-button failure dialog, and nothing happens
         * once the activity has been collected.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            when (msg.what) {
                1 -> {
                    ToastUtils.show(activityRef.get()?.resources?.getString(R.string.txt_save_success))
                    activityRef.get()?.saved = true
                }
                else -> {
                    activityRef.get()?.let {
                        val title = it.resources.getString(R.string.title_wen_xin_tips)
                        val content = it.resources.getString(R.string.donwload_fail)
                        val buttonText = it.resources.getString(R.string.btn_iknow)
                        val dialog = AlertDialogBuilder(it)
                        dialog.title = title
                        dialog.message = content
                        dialog.cancelText = null
                        dialog.cancelListener = null
                        dialog.confirmText = null
                        dialog.confirmListener = DownloadFailDialogListener
                        dialog.cancelable = false
                        dialog.paddingHorizontal = 0
                        dialog.paddingTop = 0
                        dialog.paddingBottom = 0
                        dialog.singleButton = true
                        dialog.closeText = buttonText
                        dialog.cancelColor = 0
                        dialog.messageTextSize = 0
                        dialog.titleSize = 0
                        dialog.confirmSize = 0
                        dialog.cancelSize = 0
                        dialog.show()
                    }
                }
            }
        }
    }

    /**
     * Replaces the leave dialog with the save dialog.
     */
    class DialogHandler(activity: AIMakeResultActivity):Handler(){
        val activityRef = WeakReference(activity)

        /**
         * Dismisses the leave dialog only if it is showing, then builds a new AiResultSaveDialog
         * on every message, replacing whatever loadingDialog held, and attaches a
         * SaveResultListener after it is shown.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
             activityRef.get()?.let {
                 if (it.confirmDialog != null && it.confirmDialog!!.isShowing) {
                     it.confirmDialog?.dismiss()
                 }
                 it.loadingDialog = AiResultSaveDialog(it)
                 it.loadingDialog?.show()
                 it.loadingDialog?.listener = SaveResultListener(it)
             }
        }
    }

    /**
     * Both handlers use the no-argument Handler constructor during construction, so they run on
     * the looper of the thread that creates the activity.
     */
    val saveHandler = SaveHandler(this)
    val dialogHandler = DialogHandler(this)
    var loadingDialog: AiResultSaveDialog? = null
    var confirmDialog: WorkCompleteLeaveDialog? = null
    var taskResult: TaskDefaultResultBean? = null
    var taskId: String = ""
    var orgType = 1
    var needsReload = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Non-VIP users may not capture the screen
        if (!VipUtils.isVip()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        initViewModel(UserWorkViewModel::class.java)
        val layoutId = R.layout.activity_ai_make_result
        val dataBinding = DataBindingUtil.inflate<AIMakeResultBinding>(layoutInflater, layoutId, null, false)
        bindContent(dataBinding)
        binding.setActivity(this)
        StatusBarUtil.setTranslucentStatus(this, binding.topBar)
        binding.lifecycleOwner = this
        binding.videoView.setLoop(true)
        // A non-null taskResult selects video mode here and also changes leaving: exitToMain then
        // starts MainActivity instead of closing the camera screens.
        taskResult = intent.getParcelableExtra<TaskDefaultResultBean>("guidTaskResult")
        if (taskResult != null) {
            binding.resultImage.visibility = View.GONE
            binding.saveButton.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE
            binding.videoView.setUp(taskResult?.url ?: "", true, "")
            binding.videoView.startPlayLogic()
        } else {
            // Fetch mode: the id extra, or an empty string when absent, goes into a map under
            // "id", is encoded by the view model, requested on the io scheduler and delivered on
            // the main thread to TaskInfoObserver, with the subscription kept in the view model's
            // disposables.
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(this, resources.getString(R.string.txt_loading_data))
            val id = intent.getStringExtra("id") ?: ""
            val map = HashMap<String, String>()
            map["id"] = id
            val observer = viewModel.api.getTaskInfo(viewModel.encodeParams(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(TaskInfoObserver(viewModel))
            viewModel.disposables.add(observer)
        }
        // These registrations come after both branches, so either mode listens for work details,
        // download state and VIP state.
        viewModel.setView(this)
        viewModel.workDetail.observe(this, LiveDataObserver(UserWorkHandler(this), 1))
        viewModel.downloadState.observe(this, AIMakeResultLiveDataObserver(ResultShareHandler(this)))
        viewModel.vipState.observe(this, AIMakeResultLiveDataWatcher(PayCallback(this)))
    }

    /**
     * Loads the task named by the "id" extra again.
     */
    fun loadTaskById() {
        // Asks the view model to download the work for the same id extra; the leave dialog's stay
        // choice calls this.
        viewModel.downloadWork(intent.getStringExtra("id") ?: "")
    }

    override fun onError(msg: String?) {
        ToastUtils.show(msg)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onLoadFinished() {

    }

    override fun toast(msg: String?) {
        ToastUtils.show(msg)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    /**
     * Pauses only a video that is actively playing.
     */
    override fun onPause() {
        super.onPause()
        if (binding.videoView.currentState == GSYVideoView.CURRENT_STATE_PLAYING){
            binding.videoView.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes whenever the player is in any state other than playing, in either mode.
        if (binding.videoView.currentState != GSYVideoView.CURRENT_STATE_PLAYING) {
            binding.videoView.onVideoResume()
        }
    }

    /**
     * Showing dialogs are dismissed, the player is released and pending DialogHandler messages are
     * dropped, so a queued save dialog does not open after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (confirmDialog != null){
            if (confirmDialog!!.isShowing){
                confirmDialog?.dismiss()
            }
        }
        if (loadingDialog != null){
            if (loadingDialog!!.isShowing){
                loadingDialog?.dismiss()
            }
        }
        binding.videoView.release()
        dialogHandler.removeMessages(1)
        dialogHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed and routed through handleBack, while every other key keeps the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Example: a VIP user always exits at once; a non-VIP user with saved false and taskResult
     * null gets the leave dialog, built once and reused, and shown only if the activity is not
     * finishing and the dialog is not already visible; with saved true or in video mode the user
     * exits directly.
     */
    fun handleBack() {
        val isVip = VipUtils.isVip()
        if (isVip){
            exitToMain()
        }else{
            if (!saved && taskResult == null){
                if (confirmDialog == null) {
                    confirmDialog = WorkCompleteLeaveDialog(
                        this,
                        resources.getString(R.string.btn_save)
                    )
                    confirmDialog?.listener = object :WorkCompleteLeaveDialog.LeaveListener{
                        override fun onLeave() {
                            exitToMain()
                        }

                        override fun onStay() {
                            needsReload = true
                            loadTaskById()
                        }
                    }
                }
                if (!isFinishing && confirmDialog != null && !confirmDialog!!.isShowing) {
                    confirmDialog?.show()
                }
            }else{
                exitToMain()
            }
        }
    }

    /**
     * Closes a showing save dialog first. In video mode it then opens MainActivity; in fetch mode
     * it closes CameraActivity and CameraResultActivity through ActivityStack and finishes this
     * screen.
     */
    fun exitToMain(){
        if (loadingDialog != null && loadingDialog!!.isShowing){
            loadingDialog?.dismiss()
        }
        if (taskResult != null){
            startActivity(Intent(this, MainActivity::class.java))
        }else{
            ActivityStack.closeActivity(CameraActivity::class.java)
            ActivityStack.closeActivity(CameraResultActivity::class.java)
            finish()
        }
    }
}
