/*
 * Shows a camera screen and sends each captured image path either on to CameraResultActivity or
 * back to the caller as a result. The companion's start and startForResult store launch options as
 * intent extras, and handleCapturedPath reads them back, so the extra keys on both sides must stay
 * the same. onCreate connects the camera view to listener objects built around this activity and
 * registers two result launchers. The camera view is released in onDestroy. When a permission is
 * denied, PermissionHandler chooses a message for that permission and shows it through
 * showPermissionTip.
 */
package com.talvoria.aiface.guide

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.media3.exoplayer.analytics.r0_2
import app.callback.CameraOutputCallback
import app.callback.CameraPermissionRunnable
import app.callback.CameraSettingsDialogListener
import app.callback.CoverImageLoader
import app.callback.ViewClickListener
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.common.ScreenUtil
import app.common.StatusBarUtil
import app.databinding.CameraBinding
import alert.AlertDialogBuilder
import listener.CameraCasesCallback
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import app.avatar.AvatarViewModel
import java.util.ArrayList

class CameraActivity : BaseActivity<AvatarViewModel, CameraBinding>() {

    /**
     * Both launchers are assigned in onCreate, so reading either one before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    lateinit var casesLauncher: ActivityResultLauncher<Intent>

    val selectedMedia: ArrayList<LocalMedia> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //构造
        initViewModel(AvatarViewModel::class.java)
        //view - layout
        bindContent(CameraBinding.inflate(layoutInflater))
        binding.setActivity(this)
        //view - variable
        with(binding) {
            // Setting the lifecycle owner lets the layout's LiveData bindings update while this
            // activity is alive.
            lifecycleOwner = this@CameraActivity
            StatusBarUtil.setTranslucentStatus(this@CameraActivity, overlayView)
            // The permission runnable goes onto the view's message queue, so it runs after
            // onCreate returns, while setupCamera and the calls below run right away.
            cameraView.post(CameraPermissionRunnable(this@CameraActivity))
            cameraView.setupCamera()
            cameraView.setButtonFeatures(1)
            cameraView.photoImageView.setOnClickListener(ViewClickListener(this@CameraActivity, 0))
            //image result
            cameraView.setImageCallbackListener(CoverImageLoader(this@CameraActivity))
            //camera callback
            cameraView.setCameraListener(CameraOutputCallback(this@CameraActivity))
            // registerForActivityResult must be called before the activity reaches STARTED, so
            // both launchers are registered here rather than when they are first needed.
            this@CameraActivity.resultLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    r0_2(this@CameraActivity)
                )
            this@CameraActivity.casesLauncher =
                registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult(),
                    CameraCasesCallback(this@CameraActivity)
                )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //destroy
        binding.cameraView.release()
    }

    /**
     * Android calls this only for changes the manifest declares as handled, and the change is
     * passed on so the camera view can adapt without the activity being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //configuration
        binding.cameraView.onConfigurationChanged(newConfig)
    }

    companion object Launcher {

        /**
         * A caller that passes only context gets an empty resourceId and img, originType 1 and
         * multiplePeople false. aiFace is not stored, so handleCapturedPath reads its default of
         * true and forwards the path.
         */
        fun start(
            context: Context,
            resourceId: String = "",
            originType: Int = 1,
            img: String = "",
            multiplePeople: Boolean = false
        ) {
            //forward startup
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra("resourceId", resourceId)
            intent.putExtra("originType", originType)
            intent.putExtra("img", img)
            intent.putExtra("multiplePeople", multiplePeople)
            context.startActivity(intent)
        }

        /**
         * Only this launcher sets aiFace. resourceId, img and multiplePeople are absent here, so
         * they later read as empty, empty and false, and originType reads as 1.
         */
        fun startForResult(
            activity: Activity, aiFace: Boolean, isFromGuid: Boolean, requestCode: Int
        ) {
            //forward startup
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra("aiFace", aiFace)
            intent.putExtra("isFromGuid", isFromGuid)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun showPermissionTip(self: CameraActivity, tip: String) {
            val dp25: Int = ScreenUtil.dpToPx(self, 25f)
            val dp15: Int = ScreenUtil.dpToPx(self, 15f)
            val goSetText = self.resources.getString(R.string.txt_go)
            val listener = CameraSettingsDialogListener(self)
            // The title, cancel text and cancel listener are null, and confirm uses the localized
            // txt_go label with a listener bound to this activity. Every denial dialog is built
            // the same way and differs only in its message.
            val dialog = AlertDialogBuilder(self)
            dialog.title = null
            dialog.message = tip
            dialog.cancelText = null
            dialog.cancelListener = null
            dialog.confirmText = goSetText
            dialog.confirmListener = listener
            dialog.cancelable = true
            dialog.paddingHorizontal = dp15
            dialog.paddingTop = dp25
            dialog.paddingBottom = dp25
            dialog.singleButton = false
            dialog.closeText = "知道了"
            dialog.cancelColor = 0
            dialog.messageTextSize = 16
            dialog.titleSize = 0
            dialog.confirmSize = 0
            dialog.cancelSize = 0
            dialog.show()
        }
    }

    inner class PermissionHandler : PermissionCallback {

        /**
         * The checks run in order, so a list holding both CAMERA and a storage permission shows
         * only the camera message. A null list, or one with neither permission, shows nothing, and
         * onResultCallback is never invoked.
         */
        override fun onDenied(
            fragment: Fragment?,
            list: Array<out String>?,
            requestCode: Int,
            onResultCallback: PermissionResultCallback<Boolean>?
        ) {
            if (list?.contains(Manifest.permission.CAMERA) == true) {
                showPermissionTip(this@CameraActivity, resources.getString(R.string.txt_permissions_camera))
            } else if ((list?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true) || (list?.contains(Manifest.permission.READ_EXTERNAL_STORAGE) == true)) {
                showPermissionTip(this@CameraActivity, resources.getString(R.string.txt_permissions_store))
            }
        }
    }

    /**
     * Both branches finish this activity. Example: after start(context, resourceId = "42"), aiFace
     * is absent and defaults to true, so CameraResultActivity opens with resourceId "42",
     * originType 1, isFromGuid false and isFromCamera true.
     */
    fun handleCapturedPath(path: String) {
        val aiFace = intent.getBooleanExtra("aiFace", true)
        if (aiFace) {
            val resourceId = intent.getStringExtra("resourceId") ?: ""
            val originType = intent.getIntExtra("originType", 1)
            val isFromGuid = intent.getBooleanExtra("isFromGuid", false)
            val img = intent.getStringExtra("img") ?: ""
            val multiplePeople = intent.getBooleanExtra("multiplePeople", false)
            CameraResultActivity.start(
                context = this,
                path = path,
                resourceId = resourceId,
                originType = originType,
                isFromCamera = true,
                tempImg = img,
                videoUrl = "",
                isFromGuid = isFromGuid,
                isPayFrom = false,
                multiplePeople = multiplePeople
            )
        } else {
            // The result is set before finish so that a caller of startForResult receives filePath
            // with RESULT_OK.
            val data = Intent()
            data.putExtra("filePath", path)
            setResult(RESULT_OK, data)
        }
        finish()
    }
}
