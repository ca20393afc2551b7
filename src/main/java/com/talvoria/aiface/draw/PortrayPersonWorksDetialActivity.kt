/*
 * Shows one task's works in a two-column grid and saves them to shared storage. onCreate registers
 * the picker launcher, connects each LiveData to a small handler class, and loads the task by the
 * "id" extra. WorksSaveLambda starts a batch save with item 0. Each finished download then posts
 * to handler, and WorkHandler raises downloadedCount, moves the dialog's progress bar and starts
 * the next item until the list is done. saveCurrentWork fetches only the item at selectedIndex,
 * for sharing. These paths share adapter.data, downloadedCount, selectedIndex and downloadDialog.
 */
package com.talvoria.aiface.draw

import app.ui.adapter2.UserWorkAdapter
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import aiface.portray.callback.ConfirmDismissListener
import aiface.portray.callback.PayWorksLambda
import aiface.portray.callback.WorksConfigListLambda
import aiface.portray.callback.WorksDataAppendLambda
import aiface.portray.callback.WorksDeleteLambda
import aiface.portray.callback.WorksDismissLambda
import aiface.portray.callback.WorksResultHandler
import aiface.portray.callback.WorksShareLambda
import aiface.portray.callback.WorksSingleObserver
import aiface.portray.callback.WorksSingleObserverB
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.dialog.PortrayWorksDownloadDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.databinding.PortrayWorksDetailBinding
import decoration.GridSpaceDecoration
import alert.AlertDialogBuilder
import com.talvoria.libbase.db.UshowConfigEntity
import app.home.HomeViewModel
import listener.ActionDispatcher
import app.data.MineViewModel
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionResultCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as ResultListener
import viewmodel2.TaskViewModel
import toast.ToastUtils
import app.common.MediaUtils
import app.common.ScreenUtil
import app.common.StatusBarUtil
import java.io.File
import java.lang.ref.WeakReference

class PortrayPersonWorksDetialActivity : BaseActivity<TaskViewModel, PortrayWorksDetailBinding>() {

    /**
     * Holds the works list; WorkHandler and saveCurrentWork index into its data directly.
     */
    val adapter = UserWorkAdapter()
    val selectedPaths = ArrayList<String>()
    val pathList: ArrayList<String> = ArrayList()

    var downloadDialog: PortrayWorksDownloadDialog? = null
    var makeFaceDialog: StartMakeFaceDialog? = null
    /**
     * Counts finished downloads and doubles as the next index. With 3 items, messages raise it to
     * 1 and then 2, which starts items 1 and 2; the third message raises it to 3, which closes the
     * dialog.
     */
    var downloadedCount = ZERO
    /**
     * Passed to every batch download so that each completion comes back to
     * WorkHandler.handleMessage.
     */
    val handler = WorkHandler(this)
    val downloader = MineViewModel()

    /**
     * Null until onCreate registers it; the permission consumers hand it to the picture selector's
     * forResult.
     */
    var resultLauncher: ActivityResultLauncher<Intent>? = null
    val selectedMedia = ArrayList<LocalMedia>()

    // ViewModel
    var viewModel3: HomeViewModel? = null

    // 自动下载
    var autoDownload = true

    // 当前选中项
    var selectedIndex = 0

    companion object {
        const val ZERO = 0

        // 显示提示对话框
        @JvmStatic
        fun showTipDialog(activity: PortrayPersonWorksDetialActivity, tip: String) {
            val goTxt = activity.resources.getString(R.string.txt_go)
            AlertDialogBuilder(activity).apply {
                title = null
                message = tip
                cancelText = null
                cancelListener = null
                confirmText = goTxt
                confirmListener = ConfirmDismissListener(activity)
                cancelable = true
                singleButton = false
                closeText = "知道了"
                cancelColor = 0
                titleSize = 0
                messageTextSize = 0
                confirmSize = 0
            }.show()
        }

        // 下载当前选中的作品用于分享
        @JvmStatic
        fun saveCurrentWork(activity: PortrayPersonWorksDetialActivity) {
            // outPath and the file name are joined with no separator added, so the file lands
            // inside outPath only if outPath already ends with one.
            val outPath = MediaUtils.getFilePath(activity, "share")
            val resultFile = activity.adapter.data
            val size = resultFile?.size ?: 0

            // Skips silently when selectedIndex is past the end; with 4 items, index 4 starts
            // nothing.
            if (size > activity.selectedIndex) {
                val url = resultFile?.get(activity.selectedIndex)?.result_url ?: ""
                // The name is the text after the last slash, so ".../works/a.png" gives "a.png"; a
                // URL with no slash is used whole.
                val idx = url.lastIndexOf("/")
                val name = url.substring(idx + 1)
                val result = "$outPath$name"
                val targetFile = File(result)

                activity.downloader.downloadFileWithCallback(
                    url,
                    targetFile,
                    WorksShareLambda(activity, size),
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is used only after bindContent has set it.
        initViewModel(TaskViewModel::class.java)
        bindContent(
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.activity_portray_person_works_detial,
                null,
                false,
            ),
        )
        StatusBarUtil.setTranslucentStatus(this, binding.statusView)
        binding.activity = this

        // The "VideoDetialVm" key selects a HomeViewModel kept in this activity's ViewModelStore,
        // separate from any instance under the default key.
        viewModel3 = ViewModelProvider(this)["VideoDetialVm", HomeViewModel::class.java]
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // Two columns with 10dp spacing, matching the span count of the GridLayoutManager above.
        binding?.recyclerView?.addItemDecoration(GridSpaceDecoration(2, ScreenUtil.dpToPx(this, 10f), true))
        binding.recyclerView.adapter = adapter
        // Item clicks go to ActionDispatcher. The launcher registration that follows stays in
        // onCreate because AndroidX requires registerForActivityResult to be called before the
        // activity is STARTED.
        adapter.setOnItemClickListener(ActionDispatcher(this))

        // 图片选择器
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
            { result: ActivityResult ->
                WorksPhotoLambda(this)(
                    result,
                )
            },
        )

        // 作品详情结果
        viewModel.userWorks.observe(this) { beans -> WorksDataAppendLambda(this)(beans) }

        // A download success runs WorksSaveLambda, which starts either the batch or the share
        // download.
        viewModel.downloadSuccess.observe(
            this,
        ) { beans: String? -> WorksSaveLambda(this)(beans) }

        viewModel.downloadFailure.observe(
            this,
        ) { data: String? -> PayWorksLambda(this)(data) }

        // 删除作品
        viewModel3?.delUserImgResult?.observe(this, WorksSingleObserver { beans: Any? -> WorksDeleteLambda(this)(beans) })

        viewModel3?.taskCheckSuccess?.observe(this) { WorksDismissLambda(this)(it) }

        viewModel3?.taskCheckError?.observe(this) { dto -> WorksResultHandler(this)(dto) }

        // The cast to List<UshowConfigEntity> is unchecked because of erasure; the element type is
        // not verified here.
        viewModel3?.userImgList?.observe(this, WorksSingleObserverB { beans ->
            WorksConfigListLambda(this)(beans as List<UshowConfigEntity>?)
        })

        // 加载作品数据
        val tipId = intent.getStringExtra("id") ?: ""
        // A missing "id" extra loads with an empty id instead of failing.
        viewModel.loadTaskInfo(tipId)
    }

    // 逐个下载作品并更新进度
    class WorkHandler(activity: PortrayPersonWorksDetialActivity) : Handler() {
        /**
         * The activity is held weakly so a queued message does not keep it alive; handleMessage
         * returns once it is gone.
         */
        val activityRef: WeakReference<PortrayPersonWorksDetialActivity> = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get() ?: return
            // A null list counts as zero, so the first message goes straight to the finish branch.
            val totalCount = activity.adapter.data?.size ?: 0
            activity.downloadedCount++
            activity.downloadDialog?.binding?.progressBar?.progress = activity.downloadedCount
            // While items remain, downloadedCount is the index of the next one to fetch.
            if (activity.downloadedCount < totalCount) {
                val url = activity.adapter.data?.get(activity.downloadedCount)?.result_url
                url?.let {
                    // Files go into a fixed subfolder of the download directory, which is created
                    // on first use.
                    val targetPath = MediaUtils.getDownloadDir() + "U秀相机"
                    val targetDir = File(targetPath)
                    if (!targetDir.exists()) {
                        targetDir.mkdirs()
                    }
                    // Passing activity.handler makes this download's completion re-enter
                    // handleMessage, which chains the batch.
                    activity.downloader.downloadFile(
                        it,
                        targetDir.path,
                        activity,
                        activity.handler,
                    )
                }
            } else {
                // Dismisses only while the activity is not finishing and the dialog is showing.
                if (!activity.isFinishing && activity.downloadDialog != null && activity.downloadDialog?.isShowing == true) {
                    activity.downloadDialog?.dismiss()
                }
                val succTip = activity.resources.getString(R.string.txt_save_success)
                ToastUtils.show(succTip)
            }
        }
    }

    // 相机或存储权限的提示回调
    class PermissionCallback(activity: PortrayPersonWorksDetialActivity) : PermissionResultCallback {
        val activityRef: WeakReference<PortrayPersonWorksDetialActivity> = WeakReference(activity)

        // 授权结果回调
        override fun onDenied(
            fragment: Fragment?,
            requestPermissions: Array<String>?,
            grantedPermissions: Int,
            result: ResultListener<Boolean>?,
        ) {
            val msg: String
            // 多个权限检测
            if (requestPermissions?.contains(Manifest.permission.CAMERA) == true) {
                val main: AppCompatActivity? = activityRef.get()
                // If the activity is gone, msg is empty and the let below skips the dialog.
                msg = main?.resources?.getString(R.string.txt_permissions_camera) ?: ""
                activityRef.get()?.let { showTipDialog(it, msg) }
            } else if (requestPermissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true || requestPermissions?.contains(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ) == true
            ) {
                val main: AppCompatActivity? = activityRef.get()
                msg = main?.resources?.getString(R.string.txt_permissions_store) ?: ""
                activityRef.get()?.let { showTipDialog(it, msg) }
            }
        }
    }
}
