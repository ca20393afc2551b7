/*
 * Runs the guide screen. It plays a looping intro video that cannot be paused, sized to the
 * screen, and shows an agreement line with two tappable links. It then starts the face-making
 * flow. The video URL and the default user image are both read from the JSON stored under the MMKV
 * key "baseInfo". showMakeFaceOrCamera chooses between StartMakeFaceDialog and CameraActivity, and
 * a photo picked in the selector returns through resultLauncher to uploadMedia. GuideHandler and
 * PermissionCallback hold the activity weakly, and onDestroy releases the player and clears
 * pending handler messages.
 */
package com.talvoria.aiface.guide

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.avatar.AvatarViewModel
import app.callback.GuideDialogClickListener
import app.callback.GuidePrivacyClickListener
import app.callback.GuideUserAgreementClickListener
import app.common.ScreenUtil
import app.common.StatusBarUtil
import app.databinding.GuideBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.libbase.base.BaseActivity
import com.talvoria.libbase.db.UshowConfigEntity
import com.tyginc.ushowface.R
import alert.AlertDialogBuilder
import share.GeometryHelper
import java.lang.ref.WeakReference

class GuideActivity: BaseActivity<AvatarViewModel, GuideBinding>() {
    /**
     * Set once the video height is applied, so the sizing block in onCreate runs at most once per
     * instance.
     */
    var layoutAdjusted = false
    /**
     * Assigned in onCreate, and the permission consumers pass it to the picture selector, so they
     * must not run before onCreate.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    val selectedMedia = ArrayList<LocalMedia>()
    /**
     * Created during field initialisation, so it uses the looper of the thread that builds the
     * activity; message 1 pauses the guide video.
     */
    val handler = GuideHandler(this)
    companion object {
        @JvmStatic
        fun showPermissionDialog(activity: GuideActivity, msg: String) {
            val goText = activity.resources.getString(R.string.txt_go)
            val listener = GuideDialogClickListener(activity)
            val dialog = AlertDialogBuilder(activity)
            dialog.title = null
            dialog.message = msg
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
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(AvatarViewModel::class.java)
        bindContent(
            DataBindingUtil.inflate<GuideBinding>(
                layoutInflater,
                R.layout.activity_guide,
                null,
                false
            )
        )
        StatusBarUtil.setTranslucentStatus(this, binding.divider)
        //协议
        val entryText = resources.getString(R.string.txt_ys_tips)
        val spannableString = SpannableStringBuilder(entryText)
        val userAgreement = resources.getString(R.string.txt_ys_tips_xy)
        val privacy = resources.getString(R.string.txt_ys_tips_ys)
        var language = resources.getString(R.string.language)

        // 获取用户协议文字的起始位置和结束位置
        val index1 = entryText.indexOf(userAgreement)
        val end1 = index1 + userAgreement.length
        // 获取隐私政策文字的起始位置和结束位置
        val index2 = if(language == "en"){
            end1 + 5
        }else{
            end1 + 1
        }
        val end2 = index2 + privacy.length
        // 给文字设置点击事件
        spannableString.setSpan(
            GuideUserAgreementClickListener(this),
            index1,
            end1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            GuidePrivacyClickListener(this),
            index2,
            end2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置文字颜色
        val blueSpan = ForegroundColorSpan(Color.WHITE)
        val blueSpan1 = ForegroundColorSpan(Color.WHITE)
        spannableString.setSpan(
            blueSpan,
            index2,
            end2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            blueSpan1,
            index1,
            end1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod is what lets the click spans respond to taps.
        binding?.agreeBox?.movementMethod = LinkMovementMethod.getInstance()
        binding?.agreeBox?.text = spannableString
        // The check state comes from GeometryHelper.enabled, not from saved instance state.
        binding?.agreeBox?.isChecked = GeometryHelper.enabled

        binding.guideVideo.setCanPause(false)
        binding.guideVideo.setLoop(true)

        // Example: a screen 1080 px wide gives 1300, and one 720 px wide or narrower gives 880.
        // The height then grows by 300 dp in pixels on screens taller than 2400 px, or by 200 dp
        // otherwise.
        var videoHeight = 880
        val width = ScreenUtil.getScreenWidth(this@GuideActivity)
        if(width>720){
            videoHeight = 1300
        }
        // videoHeight is always 880 or 1300 here, so only layoutAdjusted decides. The cast
        // requires guideVideo's parent to be a RelativeLayout.
        if (videoHeight > 0 && !layoutAdjusted) {
            val dynamicBottomMargin = ScreenUtil.dpToPx(this@GuideActivity, if(ScreenUtil.getScreenHeight(this@GuideActivity) > 2400) 300f else 200f) // 根据需要调整距离
            val params = binding.guideVideo.layoutParams as RelativeLayout.LayoutParams
            params.height = videoHeight + dynamicBottomMargin
            binding.guideVideo.layoutParams = params
            layoutAdjusted = true
        }

        // A missing or empty "baseInfo" leaves baseInfoBean null, and the video is then set up
        // with an empty URL.
        val baseInfoStr = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
        var baseInfoBean: BaseInfoBean? = null
        if(baseInfoStr.isNotEmpty()){
            baseInfoBean = androidx.core.app.JsonUtils.fromJson(baseInfoStr, BaseInfoBean::class.java)
        }
        val videoUrl = baseInfoBean?.resource_default?.url ?: ""
        binding.guideVideo.setUp(videoUrl, true, "")
        binding.guideVideo.startPlayLogic()

        binding.setGuideActivity(this)
        // Registration has to stay in onCreate, because the Activity Result API rejects
        // registration after the activity has started. Only RESULT_OK with at least one picked
        // item reaches uploadMedia.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result ->
                if (result.resultCode == RESULT_OK){
                    selectedMedia.clear()
                    var list = PictureSelector.obtainSelectorList(result.data)
                    if (list.size > 0){
                       uploadMedia(list)
                    }
                }
            }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Clearing the handler stops a pause delayed by StartMakeFaceListener from reaching the
        // released player. removeCallbacksAndMessages(null) already covers message 1 as well.
        binding.guideVideo.release()
        handler.removeMessages(1)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // onStop repeats this check, so the video is paused only if it is still playing.
        if (binding.guideVideo.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            binding.guideVideo.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding.guideVideo.currentState != GSYVideoView.CURRENT_STATE_PLAYING) {
            binding.guideVideo.onVideoResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // 在Activity不可见时暂停视频播放
        if (binding.guideVideo.currentState == GSYVideoView.CURRENT_STATE_PLAYING) {
            binding.guideVideo.onVideoPause()
        }
    }

    /**
     * Picture-selector callback for denied permissions. It holds the activity weakly and does
     * nothing once the activity is gone.
     */
    class PermissionCallback(activity: GuideActivity) : OnPermissionDeniedListener {
        private val activityRef: WeakReference<GuideActivity> = WeakReference(activity)

        override fun onDenied(
            fragment: Fragment?,
            permissions: Array<String>?,
            requestCode: Int,
            resultCallback: OnCallbackListener<Boolean>?
        ) {
            // Camera is checked first, so when camera and storage are both denied only the camera
            // message appears; other denied permissions show nothing.
            if (permissions?.contains(Manifest.permission.CAMERA) == true) {
                activityRef.get()?.let { GuideActivity.showPermissionDialog(it, activityRef.get()?.resources?.getString(R.string.txt_permissions_camera) ?: "") }
            } else if (permissions?.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) == true ||
                permissions?.contains(Manifest.permission.READ_EXTERNAL_STORAGE) == true
            ) {
                activityRef.get()?.let { GuideActivity.showPermissionDialog(it, activityRef.get()?.resources?.getString(R.string.txt_permissions_store) ?: "") }
            }
        }
    }

    /**
     * The weak reference keeps a queued message from holding the activity alive. Once the activity
     * is collected, the message does nothing.
     */
    class GuideHandler(activity: GuideActivity) : Handler() {
        private var activityRef: WeakReference<GuideActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.binding?.guideVideo?.onVideoPause()
        }
    }

    /**
     * A non-empty user_default_img opens StartMakeFaceDialog. No stored info, an unparsed bean or
     * an empty image opens CameraActivity instead.
     */
    fun showMakeFaceOrCamera(){
        val baseInfoStr = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
        val baseInfoBean = if (baseInfoStr.isNotEmpty()) androidx.core.app.JsonUtils.fromJson(baseInfoStr, BaseInfoBean::class.java) else null
        val userIconList: List<UshowConfigEntity> = ArrayList()
        if (!baseInfoBean?.user_default_img.isNullOrEmpty()) {
            val dialog = StartMakeFaceDialog(this@GuideActivity)
            dialog.setListener(StartMakeFaceListener(this))
            // The list is always empty here; the cast succeeds because it was created as an
            // ArrayList.
            dialog.setUserImages(userIconList as ArrayList<UshowConfigEntity>, null)
            dialog.show()
        }else{
            openCamera()
        }
    }

    fun openCamera() {
        // Both the "aiFace" and "isFromGuid" extras are set to true for CameraActivity, and
        // request code 0 is used.
        val intent = Intent(this@GuideActivity, CameraActivity::class.java)
        intent.putExtra("aiFace",true)
        intent.putExtra("isFromGuid",true)
        startActivityForResult(intent,0)
    }

    /**
     * The picked photo goes to the photo confirm screen as the guide's own upload, as the camera's
     * photo does.
     */
    fun uploadMedia(list: ArrayList<LocalMedia>) {
        // Only the first item is used, so the list must not be empty; resultLauncher checks the
        // size before calling.
        CameraResultActivity.start(this, list[0].realPath, "", isFromGuid = true)
    }
}
