/*
 * Screen for one photo play method, chosen by the "type" extra, that shows a before/after sample
 * and turns a picked photo into a task. fetchMethodInfo fills playItem, which draws the comparison
 * and submits the resource. A picked photo arrives through onActivityResult into handleFilePath.
 * Type 6 passes the photo to CameraResultActivity, and other types upload it. uploadResult either
 * opens the wait screen or, on failure, fetches a new storage token once; that token arrives
 * through ossBean, whose observer uploads filePath again. tokenRefreshed is shared across these
 * observers and is reset for each new file and each success.
 */
package com.talvoria.aiface.playmethod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.guide.WaitUploadPhotoActivity
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.common.StatusBarUtil
import app.cutvideo.listeners.CameraPermissionListener
import app.cutvideo.listeners.DismissClickListener
import app.cutvideo.listeners.MattingDialogListener
import app.databinding.MattingActivityBinding
import app.ui.MattingResultHandler
import viewmodel.OssObserver
import viewmodel.PlayViewModel
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener as PermissionCallback
import com.luck.picture.lib.interfaces.OnCallbackListener as PermissionResultCallback
import alert.AlertDialogBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.HashMap

class MattingActivity : BaseActivity<PlayViewModel, MattingActivityBinding>() {
    /**
     * Registered at the end of onCreate, because the result API requires registration before the
     * activity is started; reading it earlier throws because it is lateinit.
     */
    lateinit var pickImageLauncher: ActivityResultLauncher<Intent>
    val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Path of the last picked photo. Upload retries from the ossBean observer read it, so it must
     * be set before any upload starts.
     */
    var filePath = ""
    /**
     * Stays "0" until playItem delivers the real id, and is passed on to CameraResultActivity.
     */
    var playItemId = "0"
    private var tokenRefreshed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(PlayViewModel::class.java)
        bindContent(MattingActivityBinding.inflate(layoutInflater))
        binding.setActivity(this)
        StatusBarUtil.setTranslucentStatus(this, binding.viewDivider)
        binding.lifecycleOwner = this

        viewModel.uploadResult.observe(this) {
            // The "failure" string marks a failed upload. In that case a fresh OSS STS token is
            // requested once per picked file instead of opening the wait screen.
            if (it != "failure") {
                // Clearing the flag after a success lets a later failure request a token again.
                tokenRefreshed = false
                WaitUploadPhotoActivity.launchFull(this, true, filePath, it, sex = 0, playType = 7)
            } else if (!tokenRefreshed) {
                tokenRefreshed = true
                val map = HashMap<String, String>()
                // The encoded empty map is the only request payload; OssObserver pushes the new
                // token into ossBean, which re-runs the upload.
                viewModel.api.ossStsToken(viewModel.encodeParams(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(OssObserver(viewModel)).apply {
                        // Kept in the view model's disposables so the request is tied to the view
                        // model's lifetime rather than this activity's.
                        viewModel.disposables.add(this)
                    }
            }
        }

        viewModel.playItem.observe(this) {
            playItemId = it.id.toString()
            binding.imgCompare.setImages(
                it.img_bg, it.img_bg_result, true
            )
            // The 3 is passed unchanged as submitResource's second argument.
            viewModel.submitResource(playItemId, 3)
        }

        // Any taskStatus emission opens the photo example dialog; the emitted value is ignored.
        viewModel.taskStatus.observe(this) {
            val dialog = PhotoExampleDialog(this, true, false)
            dialog.setListener(CameraPermissionListener(this@MattingActivity))
            dialog.show()
        }

        viewModel.taskResult.observe(this) {
            // 413 or 415 opens the pay page with tag 3, and 419 shows the server message in a
            // single-button dialog; every other code does nothing here.
            if (it.code == 413 || it.code == 415) {
                //跳转会员支付页面
                PayActivity.start(this, tag = 3, isReMake = false)
            }else if (it.code == 419) {
                val title = resources.getString(R.string.title_wen_xin_tips)
                // A null message leaves the dialog body empty instead of failing.
                val content = it.msg ?: ""
                val confirmText = resources.getString(R.string.btn_iknow)
                val dialog = AlertDialogBuilder(this)
                dialog.title = title
                dialog.message = content
                dialog.cancelText = null
                dialog.cancelListener = null
                dialog.confirmText = confirmText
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

        // Each new token triggers an upload of whatever filePath holds at that moment.
        viewModel.ossBean.observe(this) {
            viewModel.uploadImage(filePath, this)
        }

        // A missing extra falls back to 6. With 6 the matting title and button are used, and any
        // other value uses the restoration strings.
        val type = intent.getIntExtra("type", 6)
        binding.tvTitle.text =
            if (type == 6) getString(R.string.title_matting) else getString(R.string.title_old_photo_restoration)

        binding.btnStart.text = if (type == 6) {
            getString(R.string.btn_start_matting)
        } else {
            getString(R.string.btn_start_repair)
        }
        // The result comes back asynchronously through playItem.
        viewModel.fetchMethodInfo(type.toString())

        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            MattingResultHandler(this)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 is handled. A missing "filePath" extra yields an empty path,
        // which is still processed.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            val path = data?.getStringExtra("filePath") ?: ""
            // Stored before handleFilePath, because its upload branch reads the field rather than
            // the argument.
            filePath = path
            handleFilePath(path)
        }
    }

    /**
     * Resets the retry guard so each new file gets one token refresh. For example, type 6 routes
     * to CameraResultActivity with mode 2 and playType 5, while type 7 uploads filePath directly,
     * so callers must set filePath first.
     */
    fun handleFilePath(path: String) {
        tokenRefreshed = false
        if (intent.getIntExtra("type", 6) == 6) {
            CameraResultActivity.start(this, path, playItemId, 2, playType = 5)
        } else {
            viewModel.uploadImage(filePath, this)
        }
    }

    /**
     * Shows a hint when the camera or storage permission is denied.
     */
    class PermissionDeniedListener(obj: MattingActivity) : PermissionCallback {
        /**
         * A weak reference keeps the listener from holding the activity alive; once the activity
         * is collected, get() returns null and no tip is shown.
         */
        val activityRef: WeakReference<MattingActivity> = WeakReference(obj)

        override fun onDenied(
            fragment: Fragment?,
            permissions: Array<String>?,
            requestCode: Int,
            callback: PermissionResultCallback<Boolean>?
        ) {
            var message = ""
            // The camera check takes priority. Either storage permission shows the storage text,
            // and any other denied permission shows nothing.
            if (permissions != null && permissions.contains("android.permission.CAMERA")) {
                message = activityRef.get()?.resources?.getString(R.string.txt_permissions_camera) ?: ""
                activityRef.get()?.let { showPermissionTip(it, message) }
            } else if ((permissions != null && permissions.contains("android.permission.WRITE_EXTERNAL_STORAGE"))
                || (permissions != null && permissions.contains("android.permission.READ_EXTERNAL_STORAGE"))
            ) {
                message = activityRef.get()?.resources?.getString(R.string.txt_permissions_store) ?: ""
                activityRef.get()?.let { showPermissionTip(it, message) }
            }
        }
    }


    companion object {

        const val NO_CODE = 0

        /**
         * Unlike the 419 dialog, this one can be cancelled and is not single-button; confirming
         * hands control to MattingDialogListener.
         */
        fun showPermissionTip(activity: MattingActivity, message: String) {
            val confirmText = activity.resources.getString(R.string.txt_go)
            val listener = MattingDialogListener(activity)
            val dialog = AlertDialogBuilder(activity)
            dialog.title = null
            dialog.message = message
            dialog.cancelText = null
            dialog.cancelListener = null
            dialog.confirmText = confirmText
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

        /**
         * The type given here is read again in both onCreate and handleFilePath, so it decides
         * both the titles and the routing of the picked photo.
         */
        fun start(context: Context, type: Int) {
            val intent = Intent(context, MattingActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
