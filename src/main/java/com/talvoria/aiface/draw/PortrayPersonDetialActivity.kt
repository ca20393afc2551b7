/*
 * Shows the detail of one task, named by the "id" extra, in a two-column grid, and hands the
 * observed results of two view models to small handler classes that each receive this activity.
 * onCreate fetches the photo detail through the encoded-params API on the IO scheduler with
 * delivery on the main thread, and sends a resource-click report in the same pass.
 * PermissionResultCallback turns a denied camera or storage permission into a tip dialog built by
 * showTipDialog. The pay dialog is shared state: onResume asks it to try creating an order again
 * and onDestroy dismisses it while it shows.
 */
package com.talvoria.aiface.draw

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.common.ScreenUtil
import app.common.StatusBarUtil
import app.databinding.PortrayDetailBinding
import app.home.HomeViewModel
import app.ui.adapter2.HomeContentAdapter
import aiface.portray.callback.DeleteSuccessLambda
import aiface.portray.callback.DetailPayResultLambda
import aiface.portray.callback.DetailRefreshLambda
import aiface.portray.callback.PhotoDialogLambda
import aiface.portray.callback.PictureSelectResultCallback
import aiface.portray.callback.PortraitConfigLambda
import aiface.portray.callback.PortraitStyleLoadLambda
import aiface.portray.callback.ResultObserver
import aiface.portray.callback.PortrayConfirmDialogListener
import aiface.portray.callback.VideoDetailItemClickListener
import alert.AlertDialogBuilder
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.dialog.PayDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.home.model.AIStytleSetResultBean
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import decoration.GridSpaceDecoration
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as ResultCallback
import viewmodel2.NetResultObserver
import viewmodel2.TaskViewModel
import viewmodel.ResultCallback as ReportCallback

class PortrayPersonDetialActivity: BaseActivity<TaskViewModel, PortrayDetailBinding>() {
    var makeFaceDialog:StartMakeFaceDialog?=null
    val selectedMedia = ArrayList<LocalMedia>()
    var adapter = HomeContentAdapter()
    var payDialog: PayDialog? = null
    /**
     * Constructed directly, unlike viewModel, which initViewModel sets up in onCreate.
     */
    val mediaViewModel: HomeViewModel = HomeViewModel()
    /**
     * Registered in onCreate because the Activity Result API requires registration before the
     * activity is started; PictureSelectResultCallback receives the returned result.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    var styleResult:AIStytleSetResultBean?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViewModel must run before any viewModel access below, and bindContent before any
        // binding access.
        initViewModel(TaskViewModel::class.java)
        bindContent(PortrayDetailBinding.inflate(layoutInflater))
        StatusBarUtil.setTranslucentStatus(this, binding.divider!!)
        binding.lifecycleOwner = this
        binding.setDetailActivity(this)
        binding.imageList.layoutManager = GridLayoutManager(this, 2)
        // The span count 2 matches the GridLayoutManager, so the 10 dp spacing is computed for the
        // same two columns.
        binding?.imageList?.addItemDecoration(GridSpaceDecoration(2, ScreenUtil.dpToPx(this, 10f), true))
        binding.imageList.adapter = adapter
        adapter.setOnItemClickListener(VideoDetailItemClickListener(this))
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PictureSelectResultCallback(this)
        )

        // The result is cached, so the make-face dialog created later gets the last style.
        viewModel.aiStyleResult.observe(this, ResultObserver(PortraitStyleLoadLambda(this), 0))
        // The user's saved faces open the make-face dialog.
        mediaViewModel.userImgList.observe(this, ResultObserver(PortraitConfigLambda(this), 0))
        // Observing with this activity as owner ties each handler to its lifecycle, so LiveData
        // stops delivering to it once the activity is destroyed.
        mediaViewModel.taskCheckResult.observe(this, Observer(PhotoDialogLambda(this)))
        mediaViewModel.delUserImgResult.observe(this, Observer(DeleteSuccessLambda(this)))
        // A passed check loads the saved faces for the make-face dialog.
        mediaViewModel.taskCheckSuccess.observe(this, Observer(DetailRefreshLambda(this)))
        // 413/415 open the pay dialog, 419 shows the server's message.
        mediaViewModel.taskCheckError.observe(this, Observer(DetailPayResultLambda(this)))

        // A missing extra becomes the empty string, which is still sent as the id and as the
        // reported resource_id.
        val taskId = intent.getStringExtra("id") ?: ""
        val params = HashMap<String, String>()
        params["id"] = taskId
        val encParams = viewModel.encodeParams(params)
        // The request is subscribed on Schedulers.io() and observed on the main thread;
        // NetResultObserver is given viewModel when it is created.
        val subscription = viewModel.api.getPhotoDetail(encParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(NetResultObserver(viewModel))
        // Adding the subscription to disposables lets it be disposed together with the view
        // model's other subscriptions.
        viewModel.disposables.add(subscription)

        //资源点击上报
        val map = HashMap<String, String>()
        map["resource_id"] = taskId.toString()
        // The type is sent as the string "4", like every other value in the map.
        map["resource_type"] = 4.toString()
        val clickCall = viewModel.api.reportResourceClick(viewModel.encodeParams(map))
        // enqueue sends the report asynchronously, and onCreate does not wait for its answer.
        clickCall.enqueue(ReportCallback())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a dialog that is still showing keeps its window from outliving the destroyed
        // activity.
        if(null != payDialog && payDialog!!.isShowing){
            payDialog?.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, when payDialog is still null
        // and the safe call does nothing.
        payDialog?.tryCreateOrder()
    }

    /**
     * Holds the activity weakly so a pending permission callback does not keep a destroyed
     * activity alive; each use checks get() for null.
     */
    class PermissionResultCallback(activity: PortrayPersonDetialActivity) : PermissionCallback {
        private val activityRef: WeakReference<PortrayPersonDetialActivity>
        init {
            activityRef = WeakReference(activity)
        }

        override fun onDenied(
            fragment: Fragment?,
            permissions: Array<String>?,
            requestCode: Int,
            callback: ResultCallback<Boolean>?
        ) {
            // Camera is checked first, so a denial that lists both camera and storage shows only
            // the camera text; any other permission shows no dialog.
            var strTips: String = ""
            if (permissions != null && permissions.contains(Manifest.permission.CAMERA)) {
                val activity = activityRef.get()
                if (activity != null) {
                    strTips =
                        activity.resources?.getString(R.string.txt_permissions_camera) ?: ""
                }
                // The reference is read again, so the dialog appears only while the activity is
                // still alive; if it was collected before the string lookup, strTips stays empty.
                val topAv = activityRef.get()
                topAv?.let {
                    showTipDialog(it, strTips)
                }
            } else if ((permissions != null && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                || permissions != null && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                val activity = activityRef.get()
                if (activity != null) {
                    strTips =
                        activity.resources?.getString(R.string.txt_permissions_store) ?: ""
                }
                val topAv = activityRef.get()
                topAv?.let {
                    showTipDialog(it, strTips)
                }
            }
        }
    }

    companion object{

        /**
         * Builds a message-only alert whose confirm button, labelled txt_go, is handled by
         * PortrayConfirmDialogListener; it has no cancel text or listener and uses a fixed close
         * label.
         */
        fun showTipDialog(context: PortrayPersonDetialActivity, strTips: String?) {
            val confirmListener =
                PortrayConfirmDialogListener(context)
            val okStr = context.resources.getString(R.string.txt_go)
            val dialog = AlertDialogBuilder(context)
            dialog.title = null
            dialog.message = strTips
            dialog.cancelText = null
            dialog.cancelListener = null
            dialog.confirmText = okStr
            dialog.confirmListener = confirmListener
            dialog.cancelable = true
            dialog.paddingHorizontal = 0
            dialog.paddingTop = 0
            dialog.paddingBottom = 0
            dialog.singleButton = false
            dialog.closeText = "知道了"
            // The zero paddings, colour and sizes are passed to AlertDialogBuilder exactly as
            // given.
            dialog.cancelColor = 0
            dialog.messageTextSize = 0
            dialog.titleSize = 0
            dialog.confirmSize = 0
            dialog.cancelSize = 0
            dialog.show()
        }
    }



}
