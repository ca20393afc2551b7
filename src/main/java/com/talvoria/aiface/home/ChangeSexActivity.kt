/*
 * Shows a pair of preview images for the play type given by the "type" extra and takes the user
 * from choosing a face image on to CameraResultActivity. fetchMethodInfo leads to playItem, which
 * sets selectedId, loads both images and submits the resource. A taskStatus emission then loads
 * the user's images on a local HomeViewModel, and those images open StartMakeFaceDialog. A chosen
 * image arrives either from the picker launcher or from request code 1000, and both routes forward
 * its path with selectedId through openCameraResult. taskResult codes lead to payment or a notice,
 * and PermissionCallback explains denied camera or storage access.
 */
package com.talvoria.aiface.home

import alert.AlertDialogBuilder
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.callbacks.ChangeSexConfirmListener
import app.cutvideo.listeners.DismissClickListener
import app.callbacks.ChangeSexCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.playmethod.model.PlayItemBean
import com.talvoria.libbase.base.BaseActivity
import com.talvoria.libbase.db.UshowConfigEntity
import com.tyginc.ushowface.R
import app.common.ImageLoader
import app.common.MediaUtils
import app.common.StatusBarUtil
import app.databinding.ChangeSexBinding
import app.home.HomeViewModel
import java.lang.ref.WeakReference
import app.utils.LoadingDialogManager
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionDeniedListener
import com.luck.picture.lib.interfaces.OnCallbackListener as ResultCallback
import viewmodel.PlayViewModel
import toast.ToastUtils
import app.userwork.UserWorkViewModel

class ChangeSexActivity : BaseActivity<PlayViewModel, ChangeSexBinding>() {
    /**
     * Assigned in onCreate; reading it before then throws, since it is lateinit.
     */
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    var makeFaceDialog: StartMakeFaceDialog? = null
    companion object {

        @JvmField
        val defaultType = 0

        @JvmStatic
        fun showDialogMessage(activity: ChangeSexActivity, message: String) {
            val goText = activity.resources.getString(R.string.txt_go)
            val listener = ChangeSexConfirmListener(activity)
            val dialog = AlertDialogBuilder(activity)
            dialog.title = null
            dialog.message = message
            dialog.cancelText = null
            dialog.cancelListener = null
            dialog.confirmText = goText
            dialog.confirmListener = listener
            dialog.cancelable = true
            dialog.paddingHorizontal = 0
            dialog.paddingTop = 0
            dialog.paddingBottom = 0
            dialog.singleButton = false
            dialog.closeText = "知道了"
            dialog.cancelColor = 0
            dialog.messageTextSize = 0
            dialog.titleSize = 0
            dialog.confirmSize = 0
            dialog.cancelSize = 0
            dialog.show()
        }


        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, ChangeSexActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

    val selectedMedia = ArrayList<LocalMedia>()
    var filePath = ""
    /**
     * Starts as "0" and is replaced by the PlayItemBean id when playItem arrives, so a pick made
     * before that passes "0" as resourceId.
     */
    var selectedId = "0"
    /**
     * Created directly, not through ViewModelProvider, so each activity instance gets its own and
     * none is kept across recreation.
     */
    val localViewModel = HomeViewModel()


    /**
     * Forwards the path with originType 2 and playType 2; from the picker the path is empty when
     * nothing was returned.
     */
    fun openCameraResult(fileUri: String) {
        CameraResultActivity.Launcher.start(
            this,
            path = fileUri,
            resourceId = selectedId,
            originType = 2,
            playType = 2,
            // As a saved face's long press (ChangeSexCallback): type 7 gives 1, any other 2.
            sex = if (intent.getIntExtra("type", 1) == 7) 1 else 2
        )
    }


    /**
     * Only RESULT_OK with request code 1000 is handled: the filePath extra, or an empty string, is
     * stored, passed to MediaUtils.rotateImage with 90, and the same path string then goes to
     * openCameraResult.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            when(requestCode){
                1000 ->{
                    val path = data?.getStringExtra("filePath") ?: ""
                    filePath = path
                    MediaUtils.rotateImage(path, 90)
                    openCameraResult(filePath)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(PlayViewModel::class.java)
        bindContent(DataBindingUtil.inflate<ChangeSexBinding>(layoutInflater, R.layout.activity_change_sex, null, false))
        binding.setActivity(this)
        StatusBarUtil.setTranslucentStatus(this, binding.layoutId)
        binding.lifecycleOwner = this
        val workViewModel = ViewModelProvider(this).get(UserWorkViewModel::class.java)
        // The APP_CHANNEL meta-data decides the confirm button label; only the one channel string
        // compared here switches it to the non-free make text.
        val app = this.packageManager.getApplicationInfo(this.packageName, PackageManager.GET_META_DATA)
        if (TextUtils.equals("baidu", app.metaData.getString("APP_CHANNEL"))){
            binding.confirmButton.text = resources.getString(R.string.btn_nofree_make)
        }
        // Each list emission closes the loading dialog and builds a new StartMakeFaceDialog that
        // replaces the reference in makeFaceDialog; nothing opens while the activity is finishing.
        localViewModel.userImgList.observe(this) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            if (!isFinishing) {
                //显示图片选择框
                makeFaceDialog = StartMakeFaceDialog(this)
                makeFaceDialog?.setUserImages(it as ArrayList<UshowConfigEntity>, null)
                makeFaceDialog?.setListener(ChangeSexCallback(this))
                makeFaceDialog?.show()
            }
        }
        // Removes the deleted image from the picker dialog by the emitted md5, provided a dialog
        // has been built.
        localViewModel.delUserImgResult.observe(this) {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
            ToastUtils.show(resources.getString(R.string.txt_delete_success))
            makeFaceDialog?.removeImageByMd5(it)
        }
        // Any taskStatus emission, whatever its value, reloads the user image list, and that
        // reload opens the picker dialog above.
        viewModel.taskStatus.observe(this) {
            localViewModel.getUserImgList()
        }
        // Example: code 413 or 415 opens PayActivity with tag 3, while 419 shows a non-cancelable
        // notice with the response msg, or an empty one when msg is null; other codes are ignored
        // here.
        viewModel.taskResult.observe(this) {
            when (it.code) {
                413,415 -> {
                    //跳转到支付页面
                    PayActivity.Navigator.start(this, fromGuide = false, tag = 3, isReMake = false)
                }
                419 -> {
                    val title = resources.getString(R.string.title_wen_xin_tips)
                    val content = it.msg ?: ""
                    val buttonText = resources.getString(R.string.btn_iknow)
                    val dialog = AlertDialogBuilder(this@ChangeSexActivity)
                    dialog.title = title
                    dialog.message = content
                    dialog.cancelText = null
                    dialog.cancelListener = null
                    dialog.confirmText = buttonText
                    dialog.confirmListener = DismissClickListener.INSTANCE
                    dialog.cancelable = false
                    dialog.paddingHorizontal = 0
                    dialog.paddingTop = 0
                    dialog.paddingBottom = 0
                    dialog.singleButton = true
                    dialog.closeText = "知道了"
                    dialog.cancelColor = 0
                    dialog.messageTextSize = 0
                    dialog.titleSize = 0
                    dialog.confirmSize = 0
                    dialog.cancelSize = 0
                    dialog.show()
                }
            }
        }
        // The type extra defaults to 1 and is sent as a string, so type 7 requests "7";
        // openCameraResult reads it with the same default.
        val type = intent.getIntExtra("type", 1)
        viewModel.fetchMethodInfo(type.toString())
        // Every playItem emission resets selectedId, reloads both images and submits the resource
        // with 3, so a repeated emission submits again.
        viewModel.playItem.observe(this) {
            val playItemBean = it as PlayItemBean
            selectedId = playItemBean.id.toString()
            ImageLoader.loadUrl(this, playItemBean.img_bg, binding.maleImage)
            ImageLoader.loadUrl(this, playItemBean.img_bg_result, binding.femaleImage)
            viewModel.submitResource(selectedId, 3)
        }
        // Registered inside onCreate, because activity result launchers have to be registered
        // before the activity is started.
        pickImageLauncher =  registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    // The picker hands back the chosen media; a missing pick goes on as an empty path.
                    val tempRecord = PictureSelector.obtainSelectorList(result.data).firstOrNull()?.realPath ?: ""
                    openCameraResult(tempRecord)
                    //处理图片
                }
            }
    }
    /**
     * Holds the activity weakly so a pending picker callback does not keep it alive. Camera is
     * checked first, so a denial listing both camera and storage shows only the camera message,
     * and denial of any other permission shows nothing.
     */
    class PermissionCallback(changeSexActivity:ChangeSexActivity):PermissionDeniedListener{
        val activityRef = WeakReference(changeSexActivity)

        override fun onDenied(fragment: Fragment?, permissions: Array<String>?, requestCode: Int, callback: ResultCallback<Boolean>?) {
            if (permissions?.contains(Manifest.permission.CAMERA) == true) {
                //请开启相机权限
                activityRef.get()
                    ?.let {
                        showDialogMessage(
                            it,
                            it.resources?.getString(R.string.txt_permissions_camera) ?: ""
                        )
                    }
            } else if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true||
                permissions?.contains(Manifest.permission.READ_EXTERNAL_STORAGE) == true) {
                //去系统设置开启存储权限
                activityRef.get()
                    ?.let {
                        showDialogMessage(
                            it,
                            it.resources?.getString(R.string.txt_permissions_store) ?: ""
                        )
                    }
            }
        }
    }


}
