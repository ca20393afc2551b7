/*
 * Shows the user's works one page at a time in a player view and lets the user act on the selected
 * work: retake with the camera, upload a portrait, or answer the permission and face-making
 * dialogs. The list comes from GeometryHelper.buffer when the screen opens, and later pages come
 * from UserWorkViewModel through loadData. Each LiveData of the three view models is routed to a
 * small handler object that holds this activity. currentIndex tracks the selected page, and the
 * static helpers use it to pick the work from playerView.dataList. EventBus registration and both
 * result launchers are set up in onCreate, and onDestroy unregisters the bus.
 */
package com.talvoria.aiface.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callback.CameraOrVideoListForwarder
import app.callback.CameraOrVideoListObserver
import app.callback.CameraOrVideoListObserverB
import app.callback.DispatchingObserverC
import app.callback.MultiTargetObserver
import app.callback.VideoListObserver
import androidx.activity.result.contract.ActivityResultContracts
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.event.MultiplePeopleEvent
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.aiface.view.MyCompositionVideoListPlayerView
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.common.StatusBarUtil
import app.mine.CompositionDownloadHandler
import app.mine.CompositionPayHandler
import app.mine.ConfirmClickListener
import app.mine.DeleteSuccessLambda
import app.mine.NetErrorLambda
import app.mine.ShowMakeFaceDialogLambda
import app.mine.LiveDataObserver
import app.mine.VideoListDataCallback
import app.mine.VideoListObserver2
import app.mine.VideoListObserverAlt
import app.mine.WorkItemClickLambda
import app.databinding.MyCompositionVideoListBinding
import app.callbacks.ActivityResultDispatcher
import app.home.HomeViewModel
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import app.utils.LoadingDialogManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.permission.PermissionRequester
import app.ui.ResultHandler
import share.GeometryHelper
import viewmodel2.TaskViewModel
import toast.ToastUtils
import app.userwork.UserWorkViewModel
import alert.AlertDialogBuilder
import java.lang.ref.WeakReference

class MyCompositionVideoListActivity : BaseActivity<UserWorkViewModel, MyCompositionVideoListBinding>(),
    MyCompositionVideoListPlayerView.OnPageChangeListener,
    MyCompositionVideoListPlayerView.OnRefreshDataListener {

    /**
     * Both view models are fetched by string key from this activity's ViewModelProvider, so they
     * live in its store and outlast configuration changes.
     */
    var portrayViewModel: TaskViewModel? = null
    var videoDetailViewModel: HomeViewModel? = null
    /**
     * Index into playerView.dataList: set first from the curIndex extra, then by onPageSelected,
     * and read by openCamera and startUpload.
     */
    var currentIndex = 0

    /**
     * The order matters: binding must be set by bindContent before binding.divider or the player
     * view is used, and initViewModel must run before viewModel is observed.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered guard prevents a second register call, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViewModel(UserWorkViewModel::class.java)

        bindContent(MyCompositionVideoListBinding.inflate(layoutInflater))
        StatusBarUtil.setTranslucentStatus(this, binding.divider)

        portrayViewModel =
            ViewModelProvider(this).get("PortrayVm", TaskViewModel::class.java)
        //详情
        videoDetailViewModel =
            ViewModelProvider(this).get("VideoDetialVm", HomeViewModel::class.java)


        binding.activity = this
        viewModel.userWorks.observe(this, LiveDataObserver(VideoListDataCallback(this)))

        portrayViewModel?.downloadFailure?.observe(
            this,
            CameraOrVideoListObserver(CompositionPayHandler(this), 1)
        )
        portrayViewModel?.downloadSuccess?.observe(
            this,
            CameraOrVideoListObserverB(MyCompositionVideoListLambda(this), 1)
        )
        videoDetailViewModel?.taskCheckSuccess?.observe(
            this,
            MultiTargetObserver(WorkItemClickLambda(this), 2)
        )
        videoDetailViewModel?.taskCheckError?.observe(
            this,
            CameraOrVideoListForwarder(NetErrorLambda(this), 1)
        )
        videoDetailViewModel?.userImgList?.observe(
            this,
            VideoListObserver(ShowMakeFaceDialogLambda(this), 1)
        )
        videoDetailViewModel?.delUserImgResult?.observe(
            this,
            VideoListObserver2(DeleteSuccessLambda(this))
        )
        viewModel.downloadState.observe(
            this@MyCompositionVideoListActivity,
            VideoListObserverAlt(CompositionDownloadHandler(this))
        )
        viewModel.vipState.observe(
            this@MyCompositionVideoListActivity,
            DispatchingObserverC({ CompositionPayHandler(this)(it as String) }, 2)
        )


        // A missing extra counts as type 1 and takes the else branch. Types 4 and 5 attach only the
        // page listener, so currentIndex follows swipes but no refresh or load-more is requested.
        when (intent.getIntExtra("type", 1)) {
            2, 3 -> {
                binding?.playerView?.setOnRefreshDataListener(this)
                binding?.playerView?.setOnPageChangeListener(this)
            }
            4 -> {
                binding?.playerView?.setOnPageChangeListener(this)
                binding?.playerView?.isEnableRefresh = false
                binding?.playerView?.isEnableLoad = false
            }
            5 -> {
                binding?.playerView?.setOnPageChangeListener(this)
                binding.leftButton.visibility = View.GONE
            }
            else -> {
                binding?.playerView?.setOnRefreshDataListener(this)
                binding?.playerView?.setOnPageChangeListener(this)
            }
        }

        // The work list is not carried in the intent; it is taken from this shared buffer. When
        // the buffer is null, no data is set here and currentIndex stays 0.
        val dataList = GeometryHelper.buffer
        if (dataList != null) {
            binding?.playerView?.setData(dataList as List<UserWorkBean>)
            currentIndex = intent.getIntExtra("curIndex",0)
            binding?.playerView?.smoothScrollToPosition(currentIndex)
        }


        // Both launchers are registered in onCreate because registerForActivityResult must be
        // called before the activity reaches STARTED.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultHandler(this))


        pickLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultDispatcher(
                this   ))
    }


    /**
     * Camera is checked first, so when camera and storage are both denied, only the camera message
     * is shown. A weak reference keeps this callback from holding the activity; once the activity
     * is gone, no dialog is shown.
     */
    class PermissionRationale(activity: MyCompositionVideoListActivity) : PermissionCallback {

        private val activityRef = WeakReference(activity)

        override fun onDenied(
            fragment: Fragment?,
            permissions: Array<String>?,
            requestCode: Int,
            callback: PermissionResultCallback<Boolean>?
        ) {
            val activity = activityRef.get()
            if (permissions != null && permissions.contains(Manifest.permission.CAMERA)) {
                val message = activity?.resources?.getString(R.string.txt_permissions_camera) ?: ""
                activityRef.get()?.let { showPermissionDialog(it, message) }
            } else if ((permissions != null && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) || (permissions != null && permissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE))) {
                val message = activity?.resources?.getString(R.string.txt_permissions_store) ?: ""
                activityRef.get()?.let { showPermissionDialog(it, message) }
            }
        }
    }


    /**
     * The type extra defaults to 1 as in onCreate. The page size is fixed at 20, and pageNumber is
     * whatever onRefresh or onLoadMore last set.
     */
    fun loadData() {
        val dataType = intent.getIntExtra("type",1)
        viewModel.loadUserWorks(dataType, pageNumber, 20)
    }

    /**
     * A non-empty md5 is added to the "coupleFaceMd5List" set in MMKV and written back. An empty
     * md5 skips storage but still reaches the dialog. Nothing is shown when coupleMakeFaceDialog
     * is null.
     */
    fun showCoupleDialog(ossUrl: String, srcPath: String,md5:String) {
        if(md5.isNotEmpty()){
            val md5List =
                MMKV.defaultMMKV().decodeStringSet("coupleFaceMd5List", hashSetOf<String>())
            if (md5List is HashSet<*>) {
                (md5List as HashSet<String>).add(md5)
            }
            MMKV.defaultMMKV().encode("coupleFaceMd5List", md5List)
        }


        coupleMakeFaceDialog?.fillCropImage(
            makeFaceType, srcPath, ossUrl, md5,false
        )
    }


    /**
     * Runs on the main thread. Null event fields become empty strings, so an event without md5 is
     * not stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoupleMakeFaceEvent(event: MultiplePeopleEvent) {
        val ossUrl = event.ossUrl ?: ""
        val srcPath = event.srcPath ?: ""
        val md5 = event.md5 ?: ""
        showCoupleDialog(ossUrl, srcPath, md5)
    }

    val saveResList = ArrayList<JSONObject>()
    var startMakeFaceDialog: StartMakeFaceDialog? = null
    var coupleMakeFaceDialog: CoupleMakeFaceDialog? = null
    /**
     * One-based page counter. Example: after a refresh and two load-mores, the next request asks
     * for page 3.
     */
    var pageNumber = 1
    var makeFaceType = 0
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var pickLauncher: ActivityResultLauncher<Intent>
    val selectedMedia = ArrayList<LocalMedia>()
    var coupleImg = ""
    /**
     * Set to false by onRefresh and to true by onLoadMore before each request.
     */
    var loadingMore = false
    /**
     * Created during field initialisation on the main thread, so the handler posts to the main
     * looper.
     */
    val handler = SaveResultHandler(this)

    /**
     * Every message is treated alike, whatever its contents: the loading dialog is dismissed and a
     * save-success toast is shown. The activity is held weakly.
     */
    class SaveResultHandler(activity: MyCompositionVideoListActivity) : Handler() {

        private val activityRef = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            val activity = activityRef.get()
            ToastUtils.show(activity?.resources?.getString(R.string.txt_save_success))
        }
    }


    /**
     * The player view is released before unsubscribing, so bus events stop only after the view is
     * torn down.
     */
    public override fun onDestroy() {
        super.onDestroy()
        binding?.playerView?.destroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Same behaviour as onError: show the text and close any loading dialog.
     */
    override fun toast(msg: String?) {
        ToastUtils.show(msg)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onError(msg: String?) {
        ToastUtils.show(msg)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    /**
     * Keeps the selected page in sync for openCamera and startUpload.
     */
    override fun onPageSelected(position: Int) {
        currentIndex = position
    }

    override fun onPageDestory(position: Int) {

    }

    /**
     * Resets to the first page and clears the load-more flag before loading.
     */
    override fun onRefresh() {
        loadingMore = false
        pageNumber = 1
        loadData()
    }

   /**
    * The page number is incremented before loadData, so the request asks for the next page.
    */
   override fun onLoadMore() {
       loadingMore=true
       pageNumber++
       loadData()
    }

    /**
     * Tells the player view the screen is hidden; onResume clears the flag again.
     */
    public override fun onPause() {
        super.onPause()
        binding?.playerView?.isOnBackground = true
    }

    public override fun onResume() {
        super.onResume()
        binding?.playerView?.isOnBackground = false
    }


    companion object {

        /**
         * type and curIndex are read in onCreate; the list itself must already be in
         * GeometryHelper.buffer.
         */
        fun start(ctx: Context, type: Int, curIndex: Int, showShare: Boolean) {
            val intent = Intent(ctx, MyCompositionVideoListActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("curIndex", curIndex)
            intent.putExtra("showShare", showShare)
            ctx.startActivity(intent)
        }

        /**
         * Returns without action when the list is null or empty. Example: a work with id 42 and
         * cate_type 3 starts CameraActivity with resourceId "42" and multiplePeople true; any
         * other cate_type gives false. originType is always 1.
         */
        @JvmStatic
        fun openCamera(activity: MyCompositionVideoListActivity){
            val list = activity.binding?.playerView?.dataList
            var isCouple= false
            if(list.isNullOrEmpty()){
                return
            }
            val dataBean = list[activity.currentIndex]
            if(dataBean.cate_type == 3){
                isCouple = true
            }
            val resourceId = dataBean.id.toString()
            val img = dataBean.img ?: ""
            Intent(activity,CameraActivity::class.java).apply {
                putExtra("resourceId", resourceId)
                putExtra("originType", 1)
                putExtra("img", img)
                putExtra("multiplePeople", isCouple)
                activity.startActivity(this)
            }

        }

        /**
         * Example: a work with resource_id 0 and id 57 sends "57" as the id. A non-zero
         * resource_id is sent as it stands. The selected portrait supplies path, url and md5, with
         * null path and md5 sent as empty strings.
         */
        @JvmStatic
        fun startUpload(activity: MyCompositionVideoListActivity, selfPortray: MineMaterialItem){
            val list = activity.binding?.playerView?.dataList
            val dataBean = list?.get(activity.currentIndex)
            val img = dataBean?.img ?: ""
            var resourceId = dataBean?.resource_id
            // Fall back to the work's own id when it has no resource id
            if (resourceId != null && resourceId == 0) {
                resourceId = dataBean?.id
            }
            val resultUrl = dataBean?.result_url ?: ""
            val path = selfPortray.path ?: ""
            val url = selfPortray.url
            val id = resourceId.toString()
            val md5 = selfPortray.md5 ?: ""
            WaitUploadPhotoActivity.launchFull(
                activity,
                true,
                path,
                url,
                id,
                1,
                img,
                resultUrl,
                md5 = md5
            )

        }

        /**
         * Builds a two-button, cancelable dialog without a title; the confirm button uses the
         * localised "go" text and ConfirmClickListener.
         */
        @JvmStatic
        fun showPermissionDialog(activity: MyCompositionVideoListActivity, message: String) {
            val goText = activity.resources.getString(R.string.txt_go)
            val confirmListener = ConfirmClickListener(activity)
            val dialog = AlertDialogBuilder(activity)
            dialog.title = null
            dialog.message = message
            dialog.confirmText = goText
            dialog.confirmListener = confirmListener
            dialog.cancelable = true
            dialog.singleButton = false
            dialog.closeText = "知道了"
            dialog.show()
        }

        /**
         * On API 33 and above, camera and the three READ_MEDIA permissions are requested. Below
         * that, camera and external storage write are requested. Each branch reports to its own
         * consumer.
         */
        @JvmStatic
        fun requestPermissions(activity: MyCompositionVideoListActivity){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                PermissionRequester(activity).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                ).subscribe(MyCompositionPermissionConsumer(activity))
            }else{
                PermissionRequester(activity).request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(MyCompositionLegacyPermissionConsumer(activity))
            }
        }
    }
}
