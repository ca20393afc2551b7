/*
 * Displays a captured or chosen image and reacts to the upload and face-check results that
 * AvatarViewModel's LiveData delivers to the callbacks wired in onCreate. start stores every
 * launch option as an extra. handleUploadResult reads those extras back and then opens
 * WaitUploadPhotoActivity, finishes with a success toast, or shows FaceIdentifyDialog. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so a
 * LoginInvalidEvent opens OneKeyLoginActivity only while the activity is alive.
 */
package com.talvoria.aiface.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import callback.LegacyStoragePermissionSubscriber
import com.talvoria.aiface.login.OneKeyLoginActivity
import com.talvoria.libbase.base.BaseActivity
import com.talvoria.libbase.network.LoginInvalidEvent
import com.tyginc.ushowface.R
import app.common.ImageLoader
import app.common.StatusBarUtil
import app.databinding.CameraResultBinding
import app.utils.LoadingDialogManager
import app.ixvenex.ActivityNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.FaceIdentifyDialog
import toast.ToastUtils
import app.avatar.AvatarViewModel
import app.callback.CameraOrVideoListForwarder
import app.callback.CameraOrVideoListObserver
import app.callback.CameraOrVideoListObserverB
import app.callback.CameraResultFailureCallback
import app.callback.CameraResultMd5Callback
import app.callback.CameraResultUserImgCallback
import java.io.File
import java.lang.ref.WeakReference

class CameraResultActivity : BaseActivity<AvatarViewModel, CameraResultBinding>() {
    
    /**
     * Passed to WaitUploadPhotoActivity as ossPath. It starts empty, and if it is null when an
     * upload succeeds with a resourceId, nothing happens and the activity stays open.
     */
    var pendingPath: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the isRegistered check, EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        //构造
        initViewModel(AvatarViewModel::class.java)
        //view - layout
        bindContent(CameraResultBinding.inflate(layoutInflater))
        binding.setActivity(this)
        //view - variable
        with(binding) {
            lifecycleOwner = this@CameraResultActivity
            StatusBarUtil.setTranslucentStatus(this@CameraResultActivity, overlayView)
            (intent.getStringExtra("path") ?: "").let { path ->
                if (path.startsWith("http") || path.startsWith("https")) {
                    ImageLoader.loadUrl(this@CameraResultActivity, path, resultImage)
                } else {
                    ImageLoader.loadFile(this@CameraResultActivity, File(path), resultImage)
                }
            }
        }
        // The upload gives the URL (kept in pendingPath) for the face check; the checked face is
        // saved and its md5 goes on to handleUploadResult.
        viewModel.uploadLiveData.observe(this, CameraOrVideoListObserver(UploadResultFunction(this), 0))
        viewModel.postImageLiveData.observe(this, CameraOrVideoListObserverB(CameraResultUserImgCallback(this), 0))
        viewModel.ossUrlLiveData.observe(this, CameraOrVideoListForwarder(CameraResultMd5Callback(this), 0))
        viewModel.postImageErrorLiveData.observe(this, CameraOrVideoListObserver(CameraResultFailureCallback(this), 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * toast and onError behave the same way: they show the message and dismiss the shared loading
     * dialog.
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
     * 登录失效事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginInvalidEvent(event: LoginInvalidEvent) {
        // this is still strongly held here, so get returns the activity. MAIN mode delivers the
        // event on the UI thread.
        val activity: Activity? = WeakReference<Activity>(this).get()
        if (activity != null) {
            ActivityNavigator.start(activity, OneKeyLoginActivity::class.java)
        }
    }

    companion object Launcher {
        @JvmStatic
        fun handleUploadResult(
            caller: CameraResultActivity,
            isUrl: Boolean,
            urlOrMsg: String?
        ) {
            // When isUrl is false, urlOrMsg is ignored and the loading dialog closes before
            // FaceIdentifyDialog appears.
            if (isUrl) {
                val filePath: String = caller.intent.getStringExtra("path") ?: ""
                val resourceId: String = caller.intent.getStringExtra("resourceId") ?: ""
                val originType: Int = caller.intent.getIntExtra("originType", 1)
                val tempImg: String = caller.intent.getStringExtra("tempImg") ?: ""
                val videoUrl: String = caller.intent.getStringExtra("videoUrl") ?: ""
                // playType comes from the originType extra, so the check below tests originType.
                // Example: originType 3 gives type 6, while originType 1 with a playType extra of
                // 2 gives type 2.
                val playType: Int = caller.intent.getIntExtra("originType", 1)
                val isFromGuid: Boolean = caller.intent.getBooleanExtra("isFromGuid", false)

                // With an empty resourceId the flow ends in a success toast and finish, and
                // WaitUploadPhotoActivity is not opened.
                if (resourceId.isNotEmpty()) {
                    val type = if (playType == 3) 6 else caller.intent.getIntExtra("playType", 1)
                    val ossPath = caller.pendingPath
                    if (ossPath != null) {
                        // A null urlOrMsg is passed as an empty string, and sex is 1 when its
                        // extra is absent.
                        WaitUploadPhotoActivity.launchFull(
                            caller, false, filePath, ossPath, resourceId, originType, tempImg, videoUrl,
                            type, isFromGuid, false, urlOrMsg ?: "", false,
                            sex = caller.intent.getIntExtra("sex", 1))
                        caller.finish()
                    }
                } else {
                    ToastUtils.show(caller.resources.getString(R.string.txt_file_upload_success))
                    caller.finish()
                }
            } else {
                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
                //tip
                val dialog = FaceIdentifyDialog(caller)
                dialog.show()
                // This branch does not finish, so the activity stays under the dialog.
                dialog.callback = LegacyStoragePermissionSubscriber(caller)
            }
        }

        /**
         * Only path and resourceId have no defaults. For example, start(ctx, "/x.jpg", "") stores
         * originType 1, playType 1 and sex 1, and a later successful upload then only shows the
         * success toast and finishes.
         */
        @JvmStatic
        fun start(
            context: Context,
            path: String,
            resourceId: String,
            originType: Int = 1,
            isFromCamera: Boolean = false,
            tempImg: String = "",
            videoUrl: String = "",
            isFromGuid: Boolean = false,
            isPayFrom: Boolean = false,
            playType: Int = 1,
            multiplePeople: Boolean = false,
            sex: Int = 1
        ) {
            //forward startup
            val intent = Intent(context, CameraResultActivity::class.java)
            intent.putExtra("path", path)
            intent.putExtra("isFromCamera", isFromCamera)
            intent.putExtra("resourceId", resourceId)
            intent.putExtra("originType", originType)
            intent.putExtra("tempImg", tempImg)
            intent.putExtra("videoUrl", videoUrl)
            intent.putExtra("isFromGuid", isFromGuid)
            intent.putExtra("isPayFrom", isPayFrom)
            intent.putExtra("playType", playType)
            intent.putExtra("multiplePeople", multiplePeople)
            intent.putExtra("sex", sex)
            context.startActivity(intent)
        }
    }

}
