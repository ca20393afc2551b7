/*
 * Shows a vertically paged video player over a list of items and keeps the title, hot badge and
 * collect button in step with the visible page. onCreate picks one of three data sources from
 * intent extras: a single resource fetched by id when "isBanner" is set, or the shared
 * GeometryHelper.items list, either with the extra controls hidden and a FileViewModel attached
 * ("isMyTemp") or as it stands. When "isEnableRefresh" is true, pull-to-refresh and load-more go
 * through loadVideoList with the page counter. currentIndex is the shared cursor that
 * onPageSelected writes and onMakeFaceClick, openCamera and startWithMaterial read. Network
 * results come back through LiveData observers registered in onCreate, and couple-photo picks
 * arrive over EventBus, which is registered in onCreate and unregistered in onDestroy.
 */
package com.talvoria.aiface.home

import alert.AlertDialogBuilder
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.c0_2
import androidx.media3.common.u1_2
import app.home.AIHomeObserver
import app.callback.WaitUploadOrVideoDetailObserver
import app.callbacks.VideoListHandler
import app.callbacks.VideoListSetLambda
import app.callbacks.VideoStatusFilterLambda
import app.callbacks.CollectStatusHandler
import app.home.HomeListObserver
import app.callbacks.MakeFaceDialogLambda
import app.callbacks.NetResultHandler
import app.callbacks.VideoDeleteLambda
import app.callbacks.VideoDetailDismissListener
import app.callbacks.VideoDetailPhotoListener
import app.callbacks.VideoMakeFaceDialogLambda
import app.callbacks.VideoPageCallback
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.event.MultiplePeopleEvent
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.aiface.view.CusVideoListPlayerView
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.ixvenex.ActivityNavigator
import app.databinding.VideoDetailBinding
import videodetail.VideoDetailView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import app.utils.LoadingDialogManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.permission.PermissionRequester
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionTipCallback
import app.resource.FileViewModel
import share.GeometryHelper
import app.common.StatusBarUtil
import toast.ToastUtils
import app.home.HomeViewModel

/**
 * Serves as the player's page-change and refresh listener and as its VideoDetailView; onError and
 * toast both show the message and dismiss the shared loading dialog.
 */
class VideoDetialActivity : BaseActivity<HomeViewModel,VideoDetailBinding>(), CusVideoListPlayerView.OnPageChangeListener,
    CusVideoListPlayerView.OnRefreshDataListener, VideoDetailView {
    /**
     * Both launchers are lateinit because registerForActivityResult has to run in onCreate, before
     * the activity is started, or it throws.
     */
    lateinit var cameraResultLauncher: ActivityResultLauncher<Intent>
    lateinit var albumResultLauncher: ActivityResultLauncher<Intent>
    /**
     * One-based page number sent as "page" with a limit of 20: onRefresh resets it to 1, and
     * onLoadMore increments it before requesting, so the first load-more asks for page 2.
     */
    var page = 1
    /**
     * Created only in the "isMyTemp" branch of onCreate; loadVideoList checks the same extra
     * before using it.
     */
    var myTempViewModel: FileViewModel? = null
    val selectedMedia = ArrayList<LocalMedia>()
    val jsonItems: ArrayList<JSONObject> = ArrayList()
    /**
     * Passed unchanged as the first argument of fillCropImage when a couple photo is returned.
     */
    var coupleFaceType = 0
    var isLoadingMore = false
    /**
     * Index into videoPlayerView.dataList for the visible page, seeded from the "index" extra and
     * then set by onPageSelected; the methods that read it index the list with it directly, so it
     * has to stay below the list size.
     */
    var currentIndex = 0
    var startMakeFaceDialog: StartMakeFaceDialog? = null
    var coupleMakeFaceDialog: CoupleMakeFaceDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViewModel(HomeViewModel::class.java)
        bindContent(VideoDetailBinding.inflate(layoutInflater))
        binding.setActivity(this)
        StatusBarUtil.setTranslucentStatus(this@VideoDetialActivity, this.binding.divider)
        binding.lifecycleOwner = this
        // The two result callbacks are objects built around this activity; camera results and
        // album results each have their own launcher.
        cameraResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), c0_2(this)
        )
        albumResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), u1_2(this)
        )
        // The boolean "isBanner" chooses the fetch-by-id path; the integer "originType" is a
        // separate extra read later by onStyleClick.
        val originType = intent.getBooleanExtra("isBanner",false)
        // One flag turns on both refresh and load-more, and the refresh listener and the homeItems
        // observer are attached only when it is true.
        val isEnableRefresh = intent.getBooleanExtra("isEnableRefresh",false)
        binding?.videoPlayerView?.setEnableRefresh(isEnableRefresh)
        binding?.videoPlayerView?.setEnableLoad(isEnableRefresh)
        if (isEnableRefresh){
            binding?.videoPlayerView?.setOnRefreshDataListener(this)
            viewModel.homeItems.observe(this, Observer(VideoListSetLambda(this)))

        }
        if (originType) {
            // Defaults to 0 when absent; for example 42 becomes the encoded map {"id": "42"}.
            val resourceId = intent.getIntExtra("resourceId", 0)
            val homeViewModel = viewModel
            val id = resourceId.toString()
            val map = HashMap<String, String>()
            map["id"] = id
            val params = homeViewModel.encodeParams(map)
            // The request runs on the io scheduler and is delivered on the main thread; adding the
            // disposable to the view model's container ties the subscription to that container.
            val disposable = homeViewModel.api.getResourceInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(AIHomeObserver(homeViewModel))
            homeViewModel.disposables.add(disposable)
            viewModel.homeItem.observe(this@VideoDetialActivity, WaitUploadOrVideoDetailObserver(VideoListHandler(this), 1))
        } else if (intent.getBooleanExtra("isMyTemp",false)) {
            myTempViewModel = ViewModelProvider(this).get(
                FileViewModel::class.java
            )
            // These views start hidden, but updateItemInfo below makes the title visible again
            // when the item has a non-empty title.
            binding.playIcon.setVisibility(View.GONE)
            binding.moreButton.setVisibility(View.GONE)
            binding.coverImage.setVisibility(View.GONE)
            binding.titleText.setVisibility(View.GONE)
            // The shared list is cast without a check to List<AIHomeItemBean>; when it is null, no
            // data is set and currentIndex stays 0.
            val items = GeometryHelper.items
            if (items != null) {
                binding?.videoPlayerView?.setData(items as List<AIHomeItemBean>)
                val index = intent.getIntExtra("index", 0)
                // currentIndex is set before scrolling and updateItemInfo runs right after, so the
                // title and collect state match the start page before any onPageSelected call.
                currentIndex = index
                binding?.videoPlayerView?.smoothScrollToPosition(index)
                updateItemInfo(index)
                // Only this path observes the FileViewModel list, which VideoStatusFilterLambda
                // handles.
                myTempViewModel?.homeItems
                    ?.observe(this@VideoDetialActivity, Observer(VideoStatusFilterLambda(this)))
            }
        } else {
            val items = GeometryHelper.items
            if (items != null) {
                binding?.videoPlayerView?.setData(items as List<AIHomeItemBean>)
                val index = intent.getIntExtra("index", 0)
                currentIndex = index
                binding?.videoPlayerView?.smoothScrollToPosition(index)
                updateItemInfo(index)
            }
        }
        // Page changes reach onPageSelected, and item taps such as onStyleClick reach this
        // activity.
        binding?.videoPlayerView?.setOnPageChangeListener(this)
        binding?.videoPlayerView?.setVideoItemListener(this)
        // Each observer wraps this activity and is bound to its lifecycle, so LiveData removes it
        // when the activity is destroyed.
        viewModel.userImgList.observe(this@VideoDetialActivity, Observer(MakeFaceDialogLambda(this)))
        viewModel.taskCheckResult.observe(this@VideoDetialActivity, Observer(VideoDeleteLambda(this)))
        viewModel.delUserImgResult.observe(this@VideoDetialActivity, Observer(VideoMakeFaceDialogLambda(this)))

        viewModel.collection.observe(this@VideoDetialActivity, Observer(CollectStatusHandler(this)))
        viewModel.taskCheckSuccess.observe(this@VideoDetialActivity, Observer(VideoPageCallback(this)))
        viewModel.taskCheckError.observe(this@VideoDetialActivity, Observer(NetResultHandler(this)))
    }
    fun requestMediaPermissions() {
        // From Android 13 on, storage access uses the granular READ_MEDIA_* permissions, so they
        // are requested together with CAMERA; older versions ask for CAMERA and
        // WRITE_EXTERNAL_STORAGE, and each branch sends its result to its own consumer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester(this)
                .request(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO
                )
                .subscribe(CameraPermissionConsumer(this))
        } else {
            PermissionRequester(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(StoragePermissionConsumer(this))
        }
    }

    override fun onError(message: String?) {
        ToastUtils.show(message)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun onPageSelected(position: Int) {
        // updateItemInfo takes the position as an argument, so it does not depend on currentIndex
        // being updated first.
        updateItemInfo(position)
        currentIndex = position
    }
    override fun onPageDestory(position: Int) {
    }

    /**
     * In the my-temp case the FileViewModel loads the page with size 20. Otherwise the request is
     * built from the "type" extra (default 1), the page and the limit, for example {"type": "1",
     * "page": "3", "limit": "20"}, and HomeListObserver delivers it to the view model.
     */
    fun loadVideoList() {
        if (intent.getBooleanExtra("isMyTemp",false)) {
            myTempViewModel?.loadUserFileList(page, 20)
        } else {
            val type = intent.getIntExtra("type", 1)
            val homeViewModel = viewModel
            if (homeViewModel != null) {
                val cateId = ""
                val map = HashMap<String, String>()
                map["type"] = type.toString()
                if (cateId.length > 0) {
                    map["cate_id"] = cateId
                }
                map["page"] = page.toString()
                map["limit"] = 20.toString()
                val params = homeViewModel.encodeParams(map)
                val disposable = homeViewModel.api.getResourceList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(HomeListObserver(homeViewModel))
                homeViewModel.disposables.add(disposable)
            }
        }
    }

    override fun onDestroy() {
        // Unregistering stops EventBus from calling onMultiplePeopleEvent on a destroyed activity;
        // the player is then told to release itself.
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        binding?.videoPlayerView?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // Marks the player as backgrounded while paused; onResume clears the flag.
        binding?.videoPlayerView?.setOnBackground(true)
    }

    override fun onResume() {
        super.onResume()
        binding?.videoPlayerView?.setOnBackground(false)
    }
    override fun onStyleClick(position: Int) {
        // With originType 3, a style tap just closes this screen. Otherwise the position is
        // bounds-checked, so with 5 items a tap at position 5 is ignored, and StyleListActivity
        // opens with that item's total_id.
        val originType = intent.getIntExtra("originType", 1)
        if (originType == 3) {
            finish()
        } else {
            val dataList = binding?.videoPlayerView?.dataList
            if ((dataList?.size ?: 0) > position) {
                val totalId = dataList?.get(position)?.total_id.toString()
                val intent = Intent(this@VideoDetialActivity, StyleListActivity::class.java)
                intent.putExtra("total_id", totalId)
                startActivity(intent)
            }
        }
    }
    //选择合拍图
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMultiplePeopleEvent(event: MultiplePeopleEvent) {
        val ossUrl = event.ossUrl ?: ""
        val localMediaPath = event.srcPath ?: ""
        val md5 = event.md5 ?: ""
        onCoupleFaceSelected(
            ossUrl, localMediaPath, md5
        )
    }
    //回填合拍图到Dialog
    fun onCoupleFaceSelected(
        ossUrl: String,
        localMediaPath: String?,
        md5: String
    ) {
        //保存md5
        if (md5.isNotEmpty()) {
            val list = MMKV.defaultMMKV().decodeStringSet(
                "coupleFaceMd5List",
                HashSet(),
            )
            if (list is HashSet<*>) {
                val hs = list as HashSet<String>
                hs.add(md5)
            }
            MMKV.defaultMMKV().encode("coupleFaceMd5List", list)
        }
        //回填合拍
        val bg = coupleMakeFaceDialog
        if (bg != null) {
            bg.fillCropImage(coupleFaceType, localMediaPath ?: "", ossUrl, md5, false)
        }
    }
    /**
     * Does nothing when the index is out of range. Passing a null drawable for a non-hot item
     * clears the fire icon left over from the previous page, and collection_status 1 marks the
     * more button as selected.
     */
    fun updateItemInfo(index: Int) {
        val list = binding?.videoPlayerView?.dataList
        if (list != null && !list.isEmpty() && list.size > index) {
            val item = list[index]
            val title = item.title
            if (title != null && title.length > 0) {
                binding.titleText.setVisibility(View.VISIBLE)
                binding.titleText.setText(item.title)
                var coveredDrawable: Drawable? = null
                if (item.is_hot == 1) {
                    coveredDrawable = ContextCompat.getDrawable(this, R.mipmap.icon_fir)
                }
                binding.titleText.setCompoundDrawablesWithIntrinsicBounds(coveredDrawable, null, null, null)
            } else {
                binding.titleText.setVisibility(View.GONE)
            }
            binding.moreButton.setSelected(item.collection_status == 1)
        }
    }
    override fun toast(message: String?) {
        ToastUtils.show(message)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }
    override fun onLoadMore() {
        // isLoadingMore records whether the pending request is a next page (true) or a refresh
        // (false).
        isLoadingMore = true
        page++
        loadVideoList()
    }
    override fun onRefresh() {
        isLoadingMore = false
        page = 1
        loadVideoList()
    }
    /**
     * Toggles the collect state of the visible item. An empty stored "userInfo" string skips
     * parsing and counts as logged out, so the login screen opens and nothing else happens.
     * Otherwise resource_id is used, falling back to id when it is 0: resource_id 0 with id 17
     * sends "17". The answer arrives through the collection observer.
     */
    fun onMakeFaceClick() {
        val mmkv = MMKV.defaultMMKV()
        var userInfoStr = ""
        val storedUserInfo = mmkv.decodeString("userInfo", "")
        if (storedUserInfo != null) {
            userInfoStr = storedUserInfo
        }
        val userInfo =
            if (userInfoStr.length > 0) androidx.core.app.JsonUtils.fromJson(
                userInfoStr,
                UserResultBean::class.java
            ) else null
        if (userInfo == null) {
            val activity = WeakReference<Activity>(this).get()
            if (activity != null) {
                ActivityNavigator.start(
                    activity,
                    OneKeyLoginActivity::class.java
                )
            }
            return
        }
        val dataList = binding?.videoPlayerView?.dataList
        if (dataList != null && !dataList.isEmpty()) {
            val bean = dataList[currentIndex]
            var resId = bean.resource_id
            if (resId == 0) {
                resId = bean.id
            }
            val type = bean.type
            viewModel.setCollection(resId.toString(), type)
        }
    }
    fun openCamera() {
        // Does nothing on an empty list. A cate_type of 3 sets the multiplePeople extra, and the
        // item's id (not resource_id) is sent as "resourceId" along with its image.
        val videoList = binding?.videoPlayerView?.dataList
        var multiplePeople = false
        if (videoList != null && !videoList.isEmpty()) {
            val curPage = videoList[currentIndex]
            if (curPage != null && curPage.cate_type == 3) multiplePeople = true
            val resourceId = curPage.id.toString()
            val img = curPage.img ?: ""
            val i = Intent(this, CameraActivity::class.java)
            i.putExtra("resourceId", resourceId)
            i.putExtra("originType", 1)
            i.putExtra("img", img)
            i.putExtra("multiplePeople", multiplePeople)
            startActivity(i)
        }
    }
    /**
     * Sends type 2 for my-temp lists and 1 otherwise, with the same resource_id-to-id fallback as
     * onMakeFaceClick. The material's path, url and md5 go to WaitUploadPhotoActivity along with
     * the visible item's image and video url.
     */
    fun startWithMaterial(item: MineMaterialItem) {
        val isMyTemp = intent.getBooleanExtra("isMyTemp", false)
        val isPayFrom = intent.getBooleanExtra("isPayFrom", false)
        val type = if (isMyTemp) 2 else 1
        val dataList = binding?.videoPlayerView?.dataList
        val bean = dataList?.get(currentIndex)
        val img = bean?.img ?: ""
        var resourceId = bean?.resource_id
        if (resourceId != null && resourceId == 0) {
            resourceId = bean?.id
        }
        val url = bean?.url ?: ""
        WaitUploadPhotoActivity.launchFull(
            this,
            true,
            item.path ?: "",
            item.url,
            resourceId.toString(),
            type,
            img,
            url,
            isPayFrom = isPayFrom,
            md5 = item.md5 ?: "",
            isUploadOss = true
        )
    }
    /**
     * Shows the given text with a confirm button labelled from R.string.txt_go and handled by
     * VideoDetailDismissListener; PermissionCallback calls it with a camera or storage tip.
     */
    fun showTipDialog(tip: String) {
        val btn = resources.getString(R.string.txt_go)
        val listener = VideoDetailDismissListener(this)
        val dialog = AlertDialogBuilder(this)
        dialog.title = null
        dialog.message = tip
        dialog.cancelText = null
        dialog.cancelListener = null
        dialog.confirmText = btn
        dialog.confirmListener = listener
        dialog.cancelable = true
        dialog.paddingHorizontal = 0
        dialog.paddingTop = 0
        dialog.paddingBottom = 0
        dialog.singleButton = false
        dialog.closeText = "\u77e5\u9053\u4e86"
        dialog.cancelColor = 0
        dialog.messageTextSize = 0
        dialog.titleSize = 0
        dialog.confirmSize = 0
        dialog.cancelSize = 0
        dialog.show()
    }
    fun showPhotoExample() {
        // The example dialog's listener wraps this activity and is set before it is shown.
        val dlg = PhotoExampleDialog(this, true, false)
        dlg.setListener(VideoDetailPhotoListener(this))
        dlg.show()
    }
    /**
     * Holds the activity weakly, so a late permission result does not keep a finished activity
     * alive; if the activity is gone, no tip is shown.
     */
    class PermissionCallback(activity: VideoDetialActivity) : PermissionTipCallback {
        val activityRef: WeakReference<VideoDetialActivity> = WeakReference(activity)

        override fun onDenied(
            fragment: Fragment, permissions: Array<String?>?,
            requestCode: Int, resultCallback: PermissionResultCallback<Boolean?>?
        ) {
            // The camera check comes first, so when both camera and storage are denied, only the
            // camera tip appears.
            if (permissions != null && permissions.contains(Manifest.permission.CAMERA)) {
                var tipText = ""
                val act = activityRef.get()
                if (act != null) {
                    val resources = act.resources
                    if (resources != null) {
                        val text = resources.getString(R.string.txt_permissions_camera)
                        if (text != null) {
                            tipText = text
                        }
                    }
                }
                val act2 = activityRef.get()
                if (act2 != null) {
                    act2.showTipDialog(tipText)
                }
            } else if (permissions != null && permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) || (permissions != null && permissions.contains(
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ))
            ) {
                var tipText = ""
                val act = activityRef.get()
                if (act != null) {
                    val resources = act.resources
                    if (resources != null) {
                        val text = resources.getString(R.string.txt_permissions_store)
                        if (text != null) {
                            tipText = text
                        }
                    }
                }
                val act2 = activityRef.get()
                if (act2 != null) {
                    act2.showTipDialog(tipText)
                }
            }
        }
    }
    companion object {
        /**
         * Writes every argument as an extra that onCreate, loadVideoList, onStyleClick or
         * startWithMaterial reads. For example, startDetail(ctx, 3) opens the shared-list path at
         * index 3 with type 1 and no refresh. Outside the banner path, GeometryHelper.items has to
         * be filled first, or no pages are shown.
         */
        fun startDetail(
            context: Context,
            index: Int,
            type: Int = 1,
            isBanner: Boolean = false,
            isMyTemp: Boolean = false,
            originType: Int = 1,
            isEnableRefresh: Boolean = false,
            resourceId: Int = 0,
            isPayFrom: Boolean = false,
        ) {
            val intent = Intent(context, VideoDetialActivity::class.java)
            intent.putExtra("index", index)
            intent.putExtra("type", type)
            intent.putExtra("isBanner", isBanner)
            intent.putExtra("isMyTemp", isMyTemp)
            intent.putExtra("originType", originType)
            intent.putExtra("isEnableRefresh", isEnableRefresh)
            intent.putExtra("resourceId", resourceId)
            intent.putExtra("isPayFrom", isPayFrom)
            context.startActivity(intent)
        }
    }
}
