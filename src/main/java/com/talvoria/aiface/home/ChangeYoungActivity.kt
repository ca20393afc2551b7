/*
 * Starts a transform of the play type given by the "type" extra (default 5) and guides the user to
 * a photo for it. onCreate fetches the method info; playItem sets styleId, loads the two preview
 * images and submits the resource. Each taskStatus value loads the user's saved faces, which then
 * open StartMakeFaceDialog, and a deletion result removes that face from the open dialog.
 * taskResult sends 413/415 to the pay screen and shows 419's server message. A camera result with
 * code 1000 is rotated and passed to CameraResultActivity, and denied permissions bring up a
 * dialog with a go button.
 */
package com.talvoria.aiface.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.ChangeYoungBinding
import app.userwork.UserWorkViewModel
import app.common.ImageLoader
import app.common.MediaUtils
import app.common.StatusBarUtil
import androidx.activity.result.contract.ActivityResultContracts
import alert.AlertDialogBuilder
import app.callbacks.ChangeYoungPickResult
import app.callbacks.MaterialItemActions
import app.callbacks.ChangeSexConfirmListener
import app.home.HomeViewModel
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import toast.ToastUtils
import app.utils.LoadingDialogManager
import viewmodel.PlayViewModel
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.playmethod.model.PlayItemBean
import com.talvoria.libbase.base.BaseActivity
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.network.NetResult
import com.tyginc.ushowface.R
import java.lang.ref.WeakReference

class ChangeYoungActivity : BaseActivity<PlayViewModel, ChangeYoungBinding>() {
    companion object {
        const val DEFAULT_TYPE = 0
        /**
         * The "type" extra set here is read in onCreate and again in openCameraResult, both with 5
         * as the default.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ChangeYoungActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Builds a dialog with no title or cancel button whose confirm action goes to
         * ChangeSexConfirmListener; the zero paddings and sizes are passed to AlertDialogBuilder
         * as they stand.
         */
        fun showPermissionDialog(activity: ChangeYoungActivity, message: String) {
            val positiveButtonText = activity.resources.getString(R.string.txt_go)
            val tipDialog = AlertDialogBuilder(activity)
            tipDialog.title = null
            tipDialog.message = message
            tipDialog.cancelText = null
            tipDialog.cancelListener = null
            tipDialog.confirmText = positiveButtonText
            tipDialog.confirmListener = ChangeSexConfirmListener(activity)
            tipDialog.cancelable = true
            tipDialog.paddingHorizontal = 0
            tipDialog.paddingTop = 0
            tipDialog.paddingBottom = 0
            tipDialog.singleButton = false
            tipDialog.closeText = "知道了"
            tipDialog.cancelColor = 0
            tipDialog.messageTextSize = 0
            tipDialog.titleSize = 0
            tipDialog.confirmSize = 0
            tipDialog.cancelSize = 0
            tipDialog.show()
        }
    }

    /**
     * Camera is checked first, so if both camera and storage are denied only the camera message is
     * shown; if neither is in the list, nothing is shown.
     */
    class CameraPermissionCallback(activity: ChangeYoungActivity) : PermissionCallback {
        private val activityRef: WeakReference<ChangeYoungActivity> = WeakReference(activity)

        override fun onDenied(
            fragment: Fragment?,
            deniedPermissions: Array<String>?,
            requestCode: Int,
            callback: PermissionResultCallback<Boolean>?
        ) {
            // 处理权限被拒绝的情况
            if (deniedPermissions != null && deniedPermissions.contains(Manifest.permission.CAMERA)) {
                // If the activity is gone the message falls back to "" and the let below skips the
                // dialog.
                val messageRecoderCamera = activityRef.get()?.resources?.getString(R.string.txt_permissions_camera)?:""
                activityRef.get()
                    ?.let { showPermissionDialog(it, messageRecoderCamera) }
            } else {
                // Either storage permission, write or read, triggers the same storage message.
                if (deniedPermissions != null && deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                    deniedPermissions != null && deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    val messageRecoderStore = activityRef.get()?.resources?.getString(R.string.txt_permissions_store)?:""
                    activityRef.get()
                        ?.let { showPermissionDialog(it, messageRecoderStore) }
                }
            }
        }
    }
    /**
     * Rebuilt each time a user image list arrives and kept so a later deletion result can update
     * the dialog on screen.
     */
    private var makeFaceDialog: StartMakeFaceDialog? = null
    val mediaList: ArrayList<LocalMedia> = ArrayList()
    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var viewModel4: UserWorkViewModel
    /**
     * Built by direct construction, unlike viewModel4, so this activity instance gets its own
     * object and its LiveData.
     */
    private val repository = HomeViewModel()
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    var filePath: String = ""
    /**
     * Stays "0" until playItem arrives, so a camera result that comes before then carries "0".
     */
    var styleId: String = "0"
    /**
     * Passes request 2 and playType 3; with type 5 sex is 2, and with type 3 sex is 1.
     */
    fun openCameraResult(path: String) {
        // As a saved face's long press (MediaPermissionConsumer): type 5 gives 2, any other 1.
        CameraResultActivity.start(this as Context, path, styleId, 2, playType = 3,
            sex = if (intent.getIntExtra("type", 5) == 5) 2 else 1)    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 1000 is handled; a missing "filePath" becomes "" and
        // is still rotated and forwarded.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1000) {
                filePath = data?.getStringExtra("filePath")?:""
                // The image is rotated by 90 before the result screen opens, so that screen gets
                // the rotated file.
                MediaUtils.rotateImage(filePath, 90)
                openCameraResult(filePath)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(PlayViewModel::class.java)
        bindContent(ChangeYoungBinding.inflate(layoutInflater))
        binding.setActivity(this)
        StatusBarUtil.setTranslucentStatus(this, binding.divider)
        binding.lifecycleOwner = this

        viewModel4 = ViewModelProvider(this).get(UserWorkViewModel::class.java)
        // The safe call means no observer is added if userImgList is null; the dialog is skipped
        // if the activity is finishing.
        repository.userImgList?.observe(this) {
            val imagList = it
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            if (!isFinishing) {
                makeFaceDialog = StartMakeFaceDialog(this)
                makeFaceDialog!!.setUserImages(imagList as ArrayList<UshowConfigEntity>, null)
                makeFaceDialog?.setListener(MaterialItemActions(this))
                makeFaceDialog?.show()
            }
        }

        // The emitted value is the key given to removeImageByMd5; if no dialog was ever shown,
        // only the toast appears.
        repository.delUserImgResult?.observe(this) {
            val imgKey = it
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            ToastUtils.show(resources.getString(R.string.txt_delete_success))
            if (makeFaceDialog != null) {
                makeFaceDialog!!.removeImageByMd5(imgKey)
            }
        }

        // Sent to the server as a string, so the default gives "5".
        var type = intent.getIntExtra("type", 5)
        viewModel.fetchMethodInfo(type.toString())
        viewModel.playItem.observe(this) {
            val playItem = it as PlayItemBean
            styleId = playItem.id.toString()
            ImageLoader.loadUrl(this , playItem.img_bg, binding.coverImage)
            ImageLoader.loadUrl(this ,playItem.img_bg_result, binding.douyinIcon)
            // The resource is submitted only after the item id is known, using 3 as the second
            // argument.
            viewModel.submitResource(styleId, 3)
        }
        // Any taskStatus value starts the image list load whose result opens the face dialog
        // above.
        viewModel.taskStatus.observe(this) {
           repository.getUserImgList()
        }
        viewModel.taskResult.observe(this) {
            val netResult = it as NetResult<List<String>>
            // Codes other than 413, 415 and 419 get no handling here.
            if (netResult.code == 413 || netResult.code == 415){
                PayActivity.start(this, tag = 3, isReMake = false)
            }else if (netResult.code == 419){
                val title = resources.getString(R.string.title_wen_xin_tips)
                val message = netResult.msg?:""
                val buttonText = resources.getString(R.string.btn_iknow)
                val tipDialog = AlertDialogBuilder(this)
                tipDialog.title = title
                tipDialog.message = message
                tipDialog.cancelText = null
                tipDialog.cancelListener = null
                tipDialog.confirmText = buttonText
                // The confirm listener does nothing, and cancelable is false below.
                tipDialog.confirmListener = android.content.DialogInterface.OnClickListener { _, _ ->
                }
                tipDialog.cancelable = false
                tipDialog.paddingHorizontal = 0
                tipDialog.paddingTop = 0
                tipDialog.paddingBottom = 0
                tipDialog.singleButton = true
                tipDialog.closeText = "知道了"
                tipDialog.cancelColor = 0
                tipDialog.messageTextSize = 0
                tipDialog.titleSize = 0
                tipDialog.confirmSize = 0
                tipDialog.cancelSize = 0
                tipDialog.show()
            }
        }

        // Registered during onCreate, as the activity result API requires; ChangeYoungPickResult
        // receives the results.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ChangeYoungPickResult(this))
    }

}
