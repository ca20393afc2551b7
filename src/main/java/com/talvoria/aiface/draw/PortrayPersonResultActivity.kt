/*
 * Shows the works of one task in a non-looping gallery banner and lets the user save or share the
 * ones they select. loadTaskInfo fills userWorks, which either feeds WorkListCallback or shows the
 * empty view. saveSelectedWorks records the selection and asks the server for permission to
 * download. The answer comes back through downloadSuccess or downloadFailure. Files are then
 * fetched one after another: DownloadProgressHandler receives one message per finished file, moves
 * the progress count forward and starts the next download, and once the count reaches the total it
 * closes the dialog and shows a success toast. selectedWorks, downloadedCount and downloadDialog
 * are shared by all of these steps.
 */
package com.talvoria.aiface.draw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.cast.VipUtils
import app.common.MediaUtils
import app.common.StatusBarUtil
import app.data.MineViewModel
import app.databinding.PortrayPersonResultBinding
import app.ui.adapter2.PortrayBannerAdapter
import app.utils.LoadingDialogManager
import aiface.portray.callback.PayClickCallback
import aiface.portray.callback.SharePathsCallback
import aiface.portray.callback.WorkListCallback
import com.talvoria.aiface.dialog.PortrayWorksDownloadDialog
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.libbase.base.BaseActivity
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.tyginc.ushowface.R
import toast.ToastUtils
import viewmodel2.TaskViewModel
import java.io.File
import java.lang.ref.WeakReference

class PortrayPersonResultActivity: BaseActivity<TaskViewModel, PortrayPersonResultBinding>() {
    @JvmField var adapter: PortrayBannerAdapter?=null
    var selectedWorks: List<UserWorkBean>?=null
    var downloadDialog: PortrayWorksDownloadDialog?=null
    /**
     * Reset to 0 by saveSelectedWorks and incremented once per handler message; it both indexes
     * the next work to fetch and is the progress bar's value.
     */
    var downloadedCount: Int = 0
    /**
     * Uses the no-argument Handler constructor, so it is bound to the looper of the thread that
     * creates the activity, and handleMessage runs there.
     */
    val progressHandler = DownloadProgressHandler(this)
    val downloader: MineViewModel = MineViewModel()
    var isDownloading: Boolean = false
    val pendingPaths: ArrayList<String> = ArrayList()
    /**
     * Index into selectedWorks for downloadCurrentWork; an index at or past the end fetches
     * nothing.
     */
    var currentIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(!VipUtils.isVip()){
            // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps
            // preview, but only for non-VIP users.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        initViewModel(TaskViewModel::class.java)
        bindContent(PortrayPersonResultBinding.inflate(layoutInflater))
        StatusBarUtil.setTranslucentStatus(this, binding.divider!!)
        binding.lifecycleOwner = this
        binding.setActivity(this)
        binding.bannerView.setIndicator(CircleIndicator(this))
        binding.bannerView.setBannerGalleryEffect(18, 25)
        binding.bannerView.addPageTransformer(AlphaPageTransformer())
        binding.bannerView.isAutoLoop(false)

        val selWorks = ArrayList<UserWorkBean>()
        // The adapter starts with an empty list, and the callback recomputes the subtitle count
        // each time the adapter invokes it.
        adapter = PortrayBannerAdapter(this, selWorks) {
            updateTitle(this@PortrayPersonResultActivity)
        }
        binding.bannerView.setAdapter(adapter)

        // Null and empty lists both show the empty view; any other list is handed to
        // WorkListCallback.
        viewModel.userWorks.observe(this) { list->
            if(null != list && list.isNotEmpty()){
                binding.empty.visibility = View.GONE
                WorkListCallback(this)(list)
            }else{
                binding.empty.visibility = View.VISIBLE
            }
        }
        // The server allowed the download: save or share the selected works.
        viewModel.downloadSuccess.observe(this, Observer(ResultSaveLambda(this)))
        // 413/415: the works need VIP, so the pay screen opens.
        viewModel.downloadFailure.observe(this, Observer(PayClickCallback(this)))

        val taskId = intent.getStringExtra("id") ?: ""
        // An absent id extra is passed on as the empty string.
        viewModel.loadTaskInfo(taskId)
    }

    /**
     * Both this and toast dismiss the shared loading dialog as well as toasting, so a loading
     * indicator shown before a request does not stay on screen.
     */
    override fun onError(error: String?) {
        ToastUtils.show(error)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun toast(message: String?) {
        ToastUtils.show(message)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    class DownloadProgressHandler(activity: PortrayPersonResultActivity) : Handler() {
        private val activityRef: WeakReference<PortrayPersonResultActivity>

        init {
            activityRef = WeakReference(activity)
        }
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Returns without counting if the activity has been collected.
            val activity = activityRef.get() ?: return
            val total = if(null != activity.selectedWorks){
                activity.selectedWorks!!.size
            }else{
                0
            }
            // Counted before the comparison. With 3 selected works, the first message sets the
            // count to 1 and starts the download at index 1. The third message sets it to 3, fails
            // count < total and ends the sequence.
            activity.downloadedCount++
            val progress = activity.downloadedCount
            activity.downloadDialog?.binding?.progressBar?.progress = progress

            if (activity.downloadedCount < total) {
                val url = activity.selectedWorks?.get(activity.downloadedCount)?.result_url
                // A null result_url starts no download, so no further message arrives and the
                // sequence stops there.
                if (url != null) {
                    val dir = File(MediaUtils.getDownloadDir()+"U秀相机")
                    if (!dir.exists()) {
                        dir.mkdirs()
                    }
                    activity.downloader.downloadFile(
                        url,
                        dir.path,
                        activity,
                        activity.progressHandler
                    )
                }
            } else {
                // The dialog is dismissed only while the activity is not finishing; the success
                // toast is shown either way.
                if (!activity.isFinishing()) {
                    if(null != activity.downloadDialog && activity.downloadDialog!!.isShowing){
                        activity.downloadDialog!!.dismiss()
                    }
                }
                ToastUtils.show(activity.resources.getString(R.string.txt_save_success))
            }
        }
    }

    companion object{

        /**
         * Counts the adapter's works with isSel set and formats that count into the subtitle; a
         * null adapter passes null as the format argument.
         */
        @JvmStatic fun updateTitle(activity: PortrayPersonResultActivity){
            val selMock = activity.adapter?.datas?.filter { it.isSel }
            activity.binding.subtitleView!!.text = activity.resources.getString(R.string.dialog_portray_works_title,selMock?.size)
        }

        fun downloadCurrentWork(activity: PortrayPersonResultActivity) {
            val dir = MediaUtils.getFilePath(activity, "share")
            val total = activity.selectedWorks?.size ?: 0
            val index = activity.currentIndex
            // Skips when currentIndex is not below the number of selected works. The file name is
            // the URL text after its last slash, so .../a/b.jpg is saved as b.jpg in the share
            // folder.
            if (total > index) {
                val url = activity.selectedWorks?.get(index)?.result_url ?: ""
                val path = dir + url.substring(url.lastIndexOf("/") + 1)
                activity.downloader.downloadFileWithCallback(url, File(path),  SharePathsCallback(activity, total))
            }
        }

        /**
         * Only taskId is put in the Intent, as the "id" extra that onCreate and saveSelectedWorks
         * read back.
         */
        fun start(context: Context, taskId: String, seatID: Int, fileFormat: Int) {
            val intent = Intent(context, PortrayPersonResultActivity::class.java)
            intent.putExtra("id", taskId)
            context.startActivity(intent)
        }
    }

    fun saveSelectedWorks(needShare: Boolean) {
        val mockWorks = adapter?.datas?.filter { it.isSel }
        // Stored before the empty check, so the handler and downloadCurrentWork later read this
        // same selection.
        selectedWorks = mockWorks
        // An empty selection shows a tip and stops; a null adapter list skips this check and sends
        // an empty id list.
        if(mockWorks != null && mockWorks.isEmpty()){
            ToastUtils.show(resources.getString(R.string.txt_sel_one_works_tips))
            return
        }
        val ids = ArrayList<String>()
        selectedWorks?.forEach { ids.add(it.id.toString()) }
        // Reset before any download so the handler's count and the progress bar start from zero.
        downloadedCount = 0
        // Only the share path opens the progress dialog here, with max set to the number of
        // selected works so each handler message moves the bar by one.
        if(needShare){
            downloadDialog = PortrayWorksDownloadDialog(this)
            downloadDialog!!.show()
            downloadDialog?.binding?.progressBar?.max = selectedWorks?.size ?: 0
        }
        val taskId = intent.getStringExtra("id") ?: ""
        // The server's reply arrives through downloadSuccess or downloadFailure, which onCreate
        // observes.
        viewModel.downloadTotalUserTask(ids, taskId)
    }

}
