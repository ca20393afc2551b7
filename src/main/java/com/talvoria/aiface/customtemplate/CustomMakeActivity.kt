/*
 * Hosts a screen that shows the photo passed in the intent as "path". On creation it uploads that
 * photo through AvatarViewModel and keeps loading dialogs up until a result or an error arrives.
 * Companion helpers request camera and media permissions. When they are granted, a picture
 * selector opens and its result comes back through pickMediaLauncher, which forwards it to
 * WaitUploadPhotoActivity and finishes this activity; when they are denied, a dialog leads to the
 * app's settings. Couple-face events from EventBus record an md5 in MMKV and fill a crop slot of
 * coupleMakeFaceDialog. The helpers share state through template and selectedMedia.
 */
package com.talvoria.aiface.customtemplate

import alert.AlertDialogBuilder
import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.avatar.AvatarViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.customtemplate.model.UploadTemplateImgBean
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.event.MultiplePeopleEvent as CoupleMakeFaceEvent
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.common.ImageLoader
import app.common.StatusBarUtil
import app.databinding.CustomMakeActivityBinding
import app.home.HomeViewModel
import java.io.File
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.permission.PermissionRequester
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import toast.ToastUtils
import app.utils.LoadingDialogManager
import app.utils.PictureSelectorLauncher
import app.ixvenex.LiveDataObserverLambda
import app.ixvenex.ReuploadErrorLambda
import app.ixvenex.StartMakeFaceLambda
import app.ixvenex.UploadImgBeanLambda
import app.ixvenex.UploadResultLambda

class CustomMakeActivity :
    BaseActivity<AvatarViewModel, CustomMakeActivityBinding>() {

    /**
     * Nullable, so every reader falls back to defaults: an empty url, a cate_type of 0 and an id
     * of 0.
     */
    var template: UploadTemplateImgBean? = null
    companion object {
        const val DEFAULT_FLAG = 0
        fun openCameraActivity(activity: CustomMakeActivity) {
            val url = activity.template?.url ?: ""
            // Only a cate_type of exactly 3 marks the template as multi-person. For example, a
            // null template gives url "", id "0" and multiplePeople false.
            val coupleFlag = (activity.template?.cate_type ?: 0) == 3
            val originType = 2
            val id = (activity.template?.id ?: 0).toString()
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("resourceId", id)
            intent.putExtra("originType", originType)
            intent.putExtra("img", url)
            intent.putExtra("multiplePeople", coupleFlag)
            activity.startActivity(intent)
        }
        fun goWaitUpload(activity: CustomMakeActivity, item: MineMaterialItem) {
            //上传图片
            val url = activity.template?.url ?: ""
            val originType = 2
            val id = activity.template?.id ?: 0
            // The template url is passed as both tempImg and videoUrl. A null item path or md5
            // becomes "".
            WaitUploadPhotoActivity.launchFull(
                activity, locationPath = item.path ?: "", url = item.url, resourceId = id.toString(),
                originType = originType, tempImg = url, videoUrl = url, md5 = (item.md5 ?: ""), isUploadOss = true
            )
            // Finishing after the launch removes this screen from the back stack, so Back from the
            // upload screen does not return here.
            activity.finish()
        }

        fun showPermissionDialog(
            context: CustomMakeActivity,
            permission: String
        ) {
            val goText = context.resources.getString(R.string.txt_go)
            val dialog = AlertDialogBuilder(context)
            dialog.title = null
            dialog.message = permission
            dialog.cancelText = null
            dialog.cancelListener = null
            dialog.confirmText = goText
            // "Go" opens the app's settings page so the permission can be granted there
            dialog.confirmListener = android.content.DialogInterface.OnClickListener { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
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

        /**
         * The subscription returned by subscribe is not kept, so it is never disposed here. The
         * lint warning about that is suppressed.
         */
        @SuppressLint("CheckResult")
        fun requestMediaPermissions(activity: CustomMakeActivity) {
            // 相机、存储
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  // 33
                // API 33 and above split storage access into per-media-type read permissions, so
                // those are requested together with CAMERA.
                PermissionRequester(activity)
                    .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                    )
                    .subscribe(CameraPermissionConsumer(activity))
            } else {
                // Below API 33, one storage permission covers media access. Both branches handle
                // the result the same way.
                PermissionRequester(activity)
                    .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .subscribe(PermissionResultConsumer(activity))
            }
        }

    }

    /**
     * Requested from the provider under the key "VideoDetialVm", so it is a separate instance from
     * any HomeViewModel stored under the default key for this activity.
     */
    var viewModel2: HomeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard is needed because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // initViewModel has to run before bindContent and before any use of viewModel further
        // down.
        initViewModel(AvatarViewModel::class.java)
        bindContent(CustomMakeActivityBinding.inflate(layoutInflater))
        binding.setActivity(this)
        viewModel2 = ViewModelProvider(this).get("VideoDetialVm", HomeViewModel::class.java)
        binding.lifecycleOwner = this
        StatusBarUtil.setTranslucentStatus(this, binding.statusView)
        val path = intent.getStringExtra("path") ?: ""
        // The "http" prefix already matches "https" URLs. Any other value, including an empty
        // path, is treated as a local file.
        if (path.startsWith("http") || path.startsWith("https")) {
            ImageLoader.loadUrl(this, path, binding.photoView)
        } else {
            ImageLoader.loadFile(this, File(path), binding.photoView)
        }
        // Activity result launchers have to be registered before the activity is started, which is
        // why they are created here rather than when first used.
        pickMediaLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The selector result replaces selectedMedia. An empty result leaves the screen as
                // it is.
                val arrayList = PictureSelector.obtainSelectorList(it.data)
                selectedMedia.clear()
                selectedMedia.addAll(arrayList)
                if (arrayList.isNotEmpty()) {
                    // The compressed copy is preferred when the selector produced one; otherwise
                    // availablePath is used.
                    if (arrayList.first().isCompressed) {
                        goWaitUpload(this, MineMaterialItem(path = arrayList.first().compressPath))
                    } else {
                        goWaitUpload(this, MineMaterialItem(path = arrayList.first().availablePath))
                    }
                }
            }
        pickImageLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                val arrayList = PictureSelector.obtainSelectorList(it.data)
                selectedMedia.clear()
                selectedMedia.addAll(arrayList)
                if (arrayList.isNotEmpty()) {
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                            this,
                            resources.getString(R.string.txt_checking_head)
                        )
                    // Only the first picked item is uploaded. The checking dialog stays up until
                    // onError or toast dismisses it, or until the observers react.
                    viewModel.uploadAvatar(arrayList.first().availablePath, this)
                }
            }

        viewModel2?.uploadTemplateImg?.observe(this, LiveDataObserverLambda(UploadImgBeanLambda(this), 0))
        viewModel2?.userImgList?.observe(this, LiveDataObserverLambda(StartMakeFaceLambda(this), 0))
        viewModel2?.uploadTemplateImgError?.observe(this, LiveDataObserverLambda(ReuploadErrorLambda(this), 0))
        // Both loading messages are shown one after the other before the upload of the intent path
        // starts.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(this, resources.getString(R.string.txt_uploading))
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(this, resources.getString(R.string.txt_checking_head))
        viewModel.uploadAvatar(path, this@CustomMakeActivity)
        // Observing after the upload call does not lose the result, because LiveData delivers its
        // latest value once this activity becomes active.
        viewModel.uploadLiveData?.observe(this@CustomMakeActivity, LiveDataObserverLambda(UploadResultLambda(this@CustomMakeActivity), 0))
    }

    lateinit var pickMediaLauncher: ActivityResultLauncher<Intent>
    var startMakeFaceDialog : StartMakeFaceDialog? = null
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    var coupleMakeFaceDialog : CoupleMakeFaceDialog? = null
    /**
     * Passed to the picture selector as the current selection and overwritten by each launcher
     * result.
     */
    val selectedMedia = ArrayList<LocalMedia>()
    val jsonList = ArrayList<JSONObject>()
    /**
     * Slot index handed to fillCropImage. This class reads it but never changes it.
     */
    var coupleIndex = 0

    /**
     * The md5 is added to the stored set "coupleFaceMd5List" in default MMKV, and the crop slot is
     * filled whether or not the md5 is empty. For example, stored {"a"} plus md5 "b" is saved as
     * {"a","b"}, and a repeated "b" leaves the set unchanged.
     */
    fun saveMd5AndShowDialog(url: String, path: String, md5: String) {
        if (md5.isNotEmpty()) {
            val list = HashSet<String>()
            val list2 = MMKV.defaultMMKV().decodeStringSet("coupleFaceMd5List", list)
            // The md5 is added only if the decoded set is a mutable HashSet. Otherwise the set is
            // written back without it.
            if (list2 is HashSet<String>) {
                list2.add(md5)
            }
            MMKV.defaultMMKV().encode(
                "coupleFaceMd5List",
                list2
            )
        }
        // Does nothing when no couple dialog is open.
        coupleMakeFaceDialog?.fillCropImage(coupleIndex, path, url, md5, false)
    }
    /**
     * Delivered on the main thread, so the dialog can be updated directly. Null event fields
     * become "", and an empty md5 skips the MMKV update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoupleMakeFaceEvent(event: CoupleMakeFaceEvent) {
        saveMd5AndShowDialog(event.ossUrl ?: "", event.srcPath ?: "", event.md5 ?: "")
    }
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * The loading dialog is dismissed here so that a failed upload does not leave it on screen.
     */
    override fun onError(error: String) {
        ToastUtils.show(error)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    /**
     * Plain messages also end the loading state, just like errors.
     */
    override fun toast(msg: String) {
        ToastUtils.show(msg)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    /**
     * Called by the picture selector when it is refused a permission, and turns the refused set
     * into a settings dialog.
     */
    class PermissionDeniedHandler(activity: CustomMakeActivity) : PermissionCallback {

        /**
         * Held weakly so that the selector keeping this handler does not keep a destroyed activity
         * alive. Once the activity is collected, nothing is shown.
         */
        val activityRef = WeakReference<CustomMakeActivity>(activity)

        override fun onDenied(
            fragment: Fragment?,
            requestPermissions: Array<out String>?,
            requestCode: Int,
            callback: PermissionResultCallback<Boolean>?
        ) {
            var permission: String = ""
            // CAMERA is checked first, so a request that includes both camera and storage shows
            // only the camera message. A request with neither shows nothing.
            when {
                requestPermissions?.contains(Manifest.permission.CAMERA) == true -> {
                    permission =
                        activityRef.get()?.resources?.getString(R.string.txt_permissions_camera) ?: ""
                    activityRef.get()?.let { CustomMakeActivity.showPermissionDialog(it, permission) }
                }

                // Either the write or the read storage permission selects the storage message.
                requestPermissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true ||
                        requestPermissions?.contains(Manifest.permission.READ_EXTERNAL_STORAGE) == true -> {
                    permission =
                        activityRef.get()?.resources?.getString(R.string.txt_permissions_store) ?: ""
                    activityRef.get()?.let { CustomMakeActivity.showPermissionDialog(it, permission) }
                }
            }
        }

    }
}
