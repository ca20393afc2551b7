/*
 * Shows a waiting screen while a remote image task runs on the user's photo, then opens the
 * matching result screen or pay screen. onCreate reads the launch extras through playType twice:
 * first to choose the preview (video, URL image or local file), then to upload the photo if needed
 * and post the matching request. Each branch observes the LiveData it needs on the view model or
 * PlayVm for results and errors. A simulated progress bar is driven by advanceProgress and
 * ProgressHandler, which reschedule each other one percent at a time, while the tips line shows
 * loading dots and then a seconds countdown from ProgressCountDownTimer. Finished or failed tasks
 * also arrive as a TaskResultBean on EventBus, failures end in showFailureDialog, and onDestroy
 * stops the polling, progress, countdown and progress-view loops.
 */
package com.talvoria.aiface.guide

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.draw.PortrayPersonResultActivity
import com.talvoria.aiface.event.CompositionRefreshEvent
import com.talvoria.aiface.home.AIMakeResultActivity
import com.talvoria.aiface.home.ChangeSexResultActivity
import com.talvoria.aiface.home.ChangeYoungResultActivity
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.aiface.model.QiNiuTokenBean
import com.talvoria.aiface.model.TaskDefaultResultBean
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.aiface.playmethod.MattingResultActivity
import com.talvoria.digitalhumanmodule.model.TaskResultBean
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.databinding.WaitUploadPhotoBinding as ActivityWaitUploadPhotoBinding
import dialog.RetryMakeDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject
import viewmodel.ChangeSexRetryObserver as DefinitionMethodObserver
import viewmodel.PlayViewModel as PlayVm
import viewmodel.ChangeSexObserver as PortraitMethodObserver
import upload.OssUploader
import app.common.ActivityStack
import app.common.ImageLoader
import app.common.StatusBarUtil
import app.callback.WaitUploadObserver
import app.callback.WaitUploadPathCallback
import app.callback.WaitUploadTaskCallback
import share.GeometryHelper
import app.avatar.TaskRetryObserver as PostTaskDefaultObserver
import app.avatar.TaskListObserver as PostTaskManyImgObserver
import app.avatar.TaskFetchObserver as PostTaskObserver
import app.avatar.TaskDefaultObserver as PostTaskResultObserver
import app.avatar.TaskInfoObserver as TotalUserPostTaskObserver
import app.avatar.UploadCallback
import app.avatar.AvatarViewModel as WaitUploadViewModel

/**
 * viewModel and binding are used only after onCreate's initViewModel and bindContent calls; the
 * nested handlers and timer hold this activity through a WeakReference, so a pending message does
 * not keep a closed screen alive.
 */
class WaitUploadPhotoActivity : BaseActivity<WaitUploadViewModel, ActivityWaitUploadPhotoBinding>() {
    /**
     * onDestroy sets it to true; ProgressHandler checks it so that a step still queued does not
     * advance the bar of a destroyed screen.
     */
    var uploadFinished = false
    /**
     * Set by the back-to-home button before the other screens close; the task goes on meanwhile.
     */
    var backToMain = false
    /**
     * Index of the next entry to upload in the couple flow (playType 8); uploadOldOssImages
     * advances it only after a successful upload, so a failure leaves it on the failed entry.
     */
    var coupleIndex = 0
    /**
     * Set once a failed upload has asked for a fresh token (retryUploadOnce).
     */
    private var tokenRefreshed = false
    /**
     * The running seconds countdown, if any. ProgressHandler replaces it at progress 90 and 99,
     * and cancelCountdown stops and clears it.
     */
    var countDownTimer: ProgressCountDownTimer? = null
    /**
     * Drives the progress bar; each message carries, as what, the progress value at which it was
     * scheduled.
     */
    val progressHandler = ProgressHandler(this)
    /**
     * Checked by advanceProgress in the guide and pay flows: only when it is non-null does
     * reaching 100 open the pay screen.
     */
    var taskDefaultResult: TaskDefaultResultBean? = null
    /**
     * A message with what 1 requests the task result by id; a message with what 2 moves the bar
     * one step.
     */
    val pollingHandler = PollingHandler(this)
    /**
     * Animates the dots after the tips text, then hands over to the progress bar.
     */
    val loadingDotsHandler = LoadingDotsHandler(this)
    /**
     * The couple task's image list, filled by onCreate and uploadOldOssImages and sent as one JSON
     * string by postTaskManyImages.
     */
    val newJsonArray = JSONArray()

    companion object {
        // Starts this screen with each argument copied into an extra of the same name, except
        // locationPath, which goes under path. playType selects both the preview and the request
        // in onCreate. isUploadOss with a non-http url means the local file at path is uploaded
        // first, and coupleFace must hold a JSON array when playType is 8.
        fun launchFull(
            context: Context,
            isSpeed: Boolean = false,
            locationPath: String = "",
            url: String = "",
            resourceId: String = "",
            originType: Int = 1,
            tempImg: String = "",
            videoUrl: String = "",
            playType: Int = 1,
            isFromGuid: Boolean = false,
            isPayFrom: Boolean = false,
            md5: String = "",
            isUploadOss: Boolean = false,
            coupleFace: String = "",
            sex: Int = 1
        ) {
            val intent = Intent(context, WaitUploadPhotoActivity::class.java)
            intent.putExtra("isSpeed", isSpeed)
            intent.putExtra("path", locationPath)
            intent.putExtra("url", url)
            intent.putExtra("resourceId", resourceId)
            intent.putExtra("originType", originType)
            intent.putExtra("tempImg", tempImg)
            intent.putExtra("videoUrl", videoUrl)
            intent.putExtra("playType", playType)
            intent.putExtra("isFromGuid", isFromGuid)
            intent.putExtra("isPayFrom", isPayFrom)
            intent.putExtra("md5", md5)
            intent.putExtra("isUploadOss", isUploadOss)
            intent.putExtra("coupleFace", coupleFace)
            intent.putExtra("sex", sex)
            context.startActivity(intent)
        }

        // Requests the result of the task whose id is in activity.id. PostTaskResultObserver
        // receives the answer, and the subscription joins the view model's disposables so it ends
        // with the view model. PollingHandler calls this on each what 1 message.
        @JvmStatic
        fun postTaskResult2(activity: WaitUploadPhotoActivity) {
            val viewModel = activity.viewModel
            val map = HashMap<String, String>()
            map["id"] = activity.id
            val disposable = viewModel.ossApi.getTaskResult(viewModel.encodeParams(map))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(PostTaskResultObserver(viewModel))
            viewModel.disposables.add(disposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(WaitUploadViewModel::class.java)
        bindContent(ActivityWaitUploadPhotoBinding.inflate(layoutInflater))
        binding.setActivity(this)
        binding.setLifecycleOwner(this)

        // The check guards against a second registration, because EventBus throws when the same
        // subscriber registers twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // 初始化沉浸式状态栏
        StatusBarUtil.setTranslucentStatus(this, binding.statusBarView)

        // The speed-up area shows for the launches that ask for it (isSpeed).
        val hideSpeed = !intent.getBooleanExtra("isSpeed", false)
        binding.speedLayout.isVisible = !hideSpeed
        binding.progressView.showSpeed = !hideSpeed

        binding.progressView.setBitmapClickListener {
            // The overlay shows the local photo the task is made from; videoOrImgPath holds the
            // task's id (for the stop request). Without a local photo the overlay shows no image.
            val bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path") ?: "")
            // Each click toggles between the photo overlay and the progress view; the overlay's
            // visibility is the only state, so two clicks bring back the first view.
            if (binding.ivOverlay.visibility != View.VISIBLE) {
                binding.ivOverlay.setImageBitmap(bitmap)
                binding.ivOverlay.visibility = View.VISIBLE
                binding.ivPreview.visibility = View.GONE
                binding.tvProgress.visibility = View.GONE
                binding.progressView.visibility = View.INVISIBLE
            } else {
                binding.progressView.visibility = View.VISIBLE
                binding.tvProgress.visibility = View.VISIBLE
                binding.ivOverlay.visibility = View.GONE
                binding.ivPreview.visibility = View.VISIBLE
            }
        }

        // First pass over playType: chooses what the screen shows while waiting. The second when
        // below sends the request.
        when (intent.getIntExtra("playType", 1)) {
            1 -> {
                val isFromGuid = intent.getBooleanExtra("isFromGuid", false)
                val isPayFrom = intent.getBooleanExtra("isPayFrom", false)
                // The user cannot pause the looping video, though onPause and onResume still pause
                // and resume it.
                binding.videoPlayer.setCanPause(false)
                binding.videoPlayer.setLoop(true)
                if (isFromGuid || isPayFrom) {
                    // The guide and pay flows show the stored default resource from the baseInfo
                    // JSON kept in MMKV. A missing or empty value leaves url empty, so the image
                    // branch runs and loads a null img.
                    val baseInfoStr = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
                    val baseInfo =
                        if (baseInfoStr.isNotEmpty()) {
                            androidx.core.app.JsonUtils.fromJson(baseInfoStr, BaseInfoBean::class.java)
                        } else {
                            null
                        }
                    val resourceDefaultBean = baseInfo?.resource_default
                    val url = resourceDefaultBean?.url ?: ""
                    // Only a url ending in .mp4 plays as video; anything else falls back to the
                    // resource's image.
                    if (url.endsWith(".mp4")) {
                        binding.videoPlayer.visibility = View.VISIBLE
                        binding.ivPreview.visibility = View.GONE
                        binding.videoPlayer.setUp(url, true, "")
                        binding.videoPlayer.startPlayLogic()
                    } else {

                        val baseInfoStr =
                            MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
                        val baseInfo =
                            if (baseInfoStr.isNotEmpty()) androidx.core.app.JsonUtils
                                .fromJson(baseInfoStr, BaseInfoBean::class.java)
                            else {
                                null
                            }
                        val resourceDefaultBean = baseInfo?.resource_default
                        val img = resourceDefaultBean?.img
                        binding.videoPlayer.visibility = View.GONE
                        binding.ivPreview.visibility = View.VISIBLE
                        ImageLoader.loadUrl(this, img, binding.ivPreview)
                    }

                } else {
                    // Other launches show the chosen template: videoUrl when it ends in .mp4,
                    // otherwise tempImg.
                    val videoUrl = intent.getStringExtra("videoUrl") ?: ""
                    if (videoUrl.endsWith(".mp4")) {
                        binding.videoPlayer.visibility = View.VISIBLE
                        binding.ivPreview.visibility = View.GONE
                        binding.videoPlayer.setUp(videoUrl, true, "")
                        binding.videoPlayer.startPlayLogic()
                    } else {
                        val tempImg = intent.getStringExtra("tempImg") ?: ""
                        binding.videoPlayer.visibility = View.GONE
                        binding.ivPreview.visibility = View.VISIBLE
                        ImageLoader.loadUrl(this, tempImg, binding.ivPreview)
                    }
                }
            }

            // The photo-edit types hide the bar at once and show the overlay in its place.
            2, 3, 5, 7 -> {
                binding.progressView.visibility = View.INVISIBLE
                binding.ivOverlay.visibility = View.VISIBLE
                binding.tvProgress.visibility = View.GONE
                val url = intent.getStringExtra("url") ?: ""
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    val path = intent.getStringExtra("path") ?: ""
                    ImageLoader.loadFile(this, File(path), binding.ivPreview)
                } else {
                    ImageLoader.loadUrl(this, url, binding.ivPreview)
                }
            }

            4 -> {
                // A speedFactor of 10 makes advanceProgress wait (10 × 1000) / 100 = 100 ms per
                // step outside the guide and pay flows, so the bar reaches 90 in about 9 s instead
                // of about 0.9 s, and ProgressHandler's countdown estimate starts near 10 s.
                speedFactor = 10
                showProgressView()
                advanceProgress()

                // The running task's id and picture, as TaskBeanFunction left them in GeometryHelper.
                // A picture starting with http is loaded as a URL, anything else as a local file.
                val (videoOrImgPathT, resourceType) = GeometryHelper.text to GeometryHelper.name
                // A null text leaves videoOrImgPath empty, and a null name loads no preview.
                videoOrImgPath = videoOrImgPathT ?: ""
                if (resourceType != null) {
                    if (resourceType.startsWith("http")) {
                        ImageLoader.loadUrl(this, resourceType, binding.ivPreview)
                    } else {
                        ImageLoader.loadFile(this, File(resourceType), binding.ivPreview)
                    }
                }
            }

            6 -> {
                val tempImg = intent.getStringExtra("tempImg")
                ImageLoader.loadUrl(this, tempImg ?: "", binding.ivPreview)
            }

            else -> {
                val url = intent.getStringExtra("url")
                ImageLoader.loadUrl(this, url ?: "", binding.ivPreview)
            }
        }

        // A task starts the loading dots, which start the progress bar about three seconds later.
        viewModel.taskLiveData.observe(this, WaitUploadObserver(TaskBeanFunction(this)))

        // Second pass over playType: each branch posts its request and observes the result and
        // error LiveData it needs.
        when (intent.getIntExtra("playType", 1)) {
            1 -> {
                val isFromGuid = intent.getBooleanExtra("isFromGuid", false)
                val isPayFrom = intent.getBooleanExtra("isPayFrom", false)
                if (isFromGuid || isPayFrom) {
                    binding.speedLayout.visibility = View.GONE
                    binding.bottomLayout.visibility = View.GONE

                    // The default task sends the url extra as it is, without any upload.
                    val url = intent.getStringExtra("url") ?: ""

                    val map = HashMap<String, String>()
                    map["user_img"] = url
                    val disposable = viewModel.ossApi.postDefaultTask(viewModel.encodeParams(map))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(PostTaskDefaultObserver(viewModel))
                    viewModel.disposables.add(disposable)

                    // The default task's id starts the polling; each polled result moves the bar.
                    viewModel.retryTaskLiveData.observe(this, WaitUploadObserver(WaitUploadTaskCallback(this)))
                    viewModel.taskDefaultLiveData.observe(this, WaitUploadObserver(TaskResultFunction(this)))

                    // Either error closes the camera screen and this one without showing a dialog.
                    viewModel.retryErrorLiveData.observe(this) {
                        ActivityStack.closeActivity(CameraActivity::class.java)
                        finish()
                    }
                    viewModel.defaultErrorLiveData.observe(this) {
                        ActivityStack.closeActivity(CameraActivity::class.java)
                        finish()
                    }
                } else {
                    binding.tvTips.setText("")
                    val mkv = MMKV.defaultMMKV()
                    // The first-wait tips show once: the MMKV flag isWaitFirst defaults to true
                    // and is written false the first time it is read here.
                    if (mkv.decodeBool("isWaitFirst", true)) {
                        binding.firstTipsLayout.isVisible = true
                        mkv.encode("isWaitFirst", false)
                    }
                    val isUploadOss = intent.getBooleanExtra("isUploadOss", false)
                    val url = intent.getStringExtra("url") ?: ""
                    // Any task message opens the failure dialog with the url if it starts with
                    // http, otherwise with the local path. The message text is dropped, so the
                    // dialog shows the generic title.
                    viewModel.taskMessageLiveData.observe(this) { _ ->
                        val path = intent.getStringExtra("path") ?: ""
                        val realUrl = if (url.startsWith("http")) url else path
                        showFailureDialog(realUrl, "")
                    }
                    // There are three routes: a remote url is posted directly, a local file is
                    // uploaded first and the uploaded url posted, and without isUploadOss the url
                    // is posted as it is.
                    if (isUploadOss) {
                        if (url.startsWith("http")) {
                            // 直接使用网络图片，无需上传
                            postTask2(url)
                        } else {
                            // 处理本地文件
                            val path = intent.getStringExtra("path") ?: ""
                            // uploadLiveData carries either the uploaded url or the literal
                            // failure. The first failure asks for a new token through
                            // retryUploadOnce, and the second failure shows the dialog.
                            viewModel.uploadLiveData.observe(this) {
                                if (it == "failure") {
                                    retryUploadOnce(path)
                                } else {
                                    postTask2(it)
                                }
                            }
                            // ossLiveData carries the answer to the token request from
                            // retryUploadOnce, and WaitUploadPathCallback handles that answer.
                            viewModel.ossLiveData.observe(this, WaitUploadObserver(WaitUploadPathCallback(this)))
                            viewModel.uploadAvatar(path, this)
                        }
                    } else {
                        postTask2(url)
                    }
                }
            }

            // Gender change through PlayVm. A result opens ChangeSexResultActivity with the url if
            // it starts with http, otherwise with the local path, and closes this screen.
            2 -> {
                val sex = intent.getIntExtra("sex", 1)
                val url = intent.getStringExtra("url") ?: ""

                val imgToImgViewModel =
                    ViewModelProvider(this).get(PlayVm::class.java)

                val md5 = intent.getStringExtra("md5") ?: ""
                // path is a var captured by the observers below; it is assigned the same extra
                // again before the upload.
                var path = intent.getStringExtra("path") ?: ""
                imgToImgViewModel.sexResult.observe(this) { bean ->
                    val resultPath = if (url.startsWith("http")) url else path
                    val resultIntent = Intent(this, ChangeSexResultActivity::class.java)
                    resultIntent.putExtra("ChangeSex", bean)
                    resultIntent.putExtra("path", resultPath)
                    startActivity(resultIntent)
                    finish()
                }

                // An error removes pending bar steps and sets the bar to 100 before the dialog
                // opens, so no queued step changes it afterwards.
                imgToImgViewModel.errorMessage.observe(this) { error ->
                    progressHandler.removeCallbacksAndMessages(null)
                    progress = 100
                    binding.tvProgress.text = "${progress}%"
                    binding.progressView.progress = progress

                    showFailureDialog(path, error ?: "")
                }

                val isUploadOss = intent.getBooleanExtra("isUploadOss", false)
                if (isUploadOss) {
                    if (url.startsWith("http")) {
                    // 直接使用网络图片，无需上传
                    imgToImgViewModel.postSex(url, sex, md5)
                } else {
                    // 处理本地文件
                    path = intent.getStringExtra("path") ?: ""
                    viewModel.uploadLiveData.observe(this) {
                        if (it == "failure") {
                            retryUploadOnce(path)
                        } else {
                            imgToImgViewModel.postSex(it, sex, md5)
                        }
                    }
                    // Each answer to retryUploadOnce's token request uploads path again, and the
                    // new outcome arrives at uploadLiveData above.
                    viewModel.ossLiveData.observe(this) { _ ->
                        viewModel.uploadAvatar(path, this)
                    }
                    viewModel.uploadAvatar(path, this)
                }
                } else {
                    imgToImgViewModel.postSex(url, sex, md5)
                }
            }

            // Age change: the same flow as playType 2 with postAge and ageResult, opening
            // ChangeYoungResultActivity.
            3 -> {
                val sex = intent.getIntExtra("sex", 1)
                val url = intent.getStringExtra("url") ?: ""
                val imgToImgViewModel =
                    ViewModelProvider(this).get(PlayVm::class.java)
                val md5 = intent.getStringExtra("md5") ?: ""
                var path = intent.getStringExtra("path") ?: ""

                imgToImgViewModel.errorMessage.observe(this) { error ->
                    //该变百分比为100
                    progressHandler.removeCallbacksAndMessages(null)
                    progress = 100
                    binding.tvProgress.text = "${progress}%"
                    binding.progressView.progress = progress

                    showFailureDialog(path, error ?: "")
                }
                imgToImgViewModel.ageResult.observe(this) { result ->
                    // 处理成功结果
                    val resultPath = if (url.startsWith("http")) url else path
                    val resultIntent = Intent(this, ChangeYoungResultActivity::class.java)
                    resultIntent.putExtra("ChangeSex", result)
                    resultIntent.putExtra("path", resultPath)
                    startActivity(resultIntent)
                    finish()
                }


                val isUploadOss = intent.getBooleanExtra("isUploadOss", false)
                if (isUploadOss) {
                    if (url.startsWith("http")) {
                    // 直接使用网络图片，无需上传
                    imgToImgViewModel.postAge(url, sex, md5)
                } else {
                    // 处理本地文件
                    path = intent.getStringExtra("path") ?: ""
                    viewModel.uploadLiveData.observe(this) {
                        if (it == "failure") {
                            retryUploadOnce(path)
                        } else {
                            imgToImgViewModel.postAge(it, sex, md5)
                        }
                    }
                    viewModel.ossLiveData.observe(this) { _ ->
                        viewModel.uploadAvatar(path, this)
                    }
                    viewModel.uploadAvatar(path, this)
                }
                } else {
                    imgToImgViewModel.postAge(url, sex, md5)
                }
            }



            // Portrait method: the url is sent as it is, with no upload, and user_md5 is added
            // only when md5 is non-empty. A non-null sexChange result opens MattingResultActivity
            // with type 6; a null result is ignored and the screen keeps waiting.
            5 -> {
                val url = intent.getStringExtra("url") ?: ""
                val imgToImgViewModel =
                    ViewModelProvider(this).get(PlayVm::class.java)
                val md5 = intent.getStringExtra("md5") ?: ""
                val path = intent.getStringExtra("path") ?: ""
                imgToImgViewModel.errorMessage.observe(this) { error ->
                //该变百分比为100
                progressHandler.removeCallbacksAndMessages(null)
                progress = 100
                binding.tvProgress.text = "${progress}%"
                binding.progressView.progress = progress


                showFailureDialog(path, error ?: "")
            }
                imgToImgViewModel.sexChange.observe(this) { result ->
                    // 处理成功结果
                    if (result != null) {
                    //指跳转结果页面
                    MattingResultActivity.start(this, result, path, 6)
                    finish()
                }
            }



                val inputParam = HashMap<String, String>()
                inputParam["user_img"] = url
                if (md5.isNotEmpty()) {
                    inputParam["user_md5"] = md5
                }

                // The subscription joins PlayVm's disposables, so it is released with that view
                // model.
                imgToImgViewModel.api.postPortraitMethod(imgToImgViewModel.encodeParams(inputParam))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(PortraitMethodObserver(imgToImgViewModel))
                    .also { imgToImgViewModel.disposables.add(it) }

            }

            // Grouped task: it uses the same upload routes as playType 1 but posts through
            // postTotalUserTask, and here the dialog shows the task message's text.
            6 -> {
                binding.tvTips.setText("")

                val isUploadOss = intent.getBooleanExtra("isUploadOss", false)
                val url = intent.getStringExtra("url") ?: ""
                viewModel.taskMessageLiveData.observe(this) { error ->
                    val path = intent.getStringExtra("path") ?: ""
                    val realUrl = if (url.startsWith("http")) url else path
                    showFailureDialog(realUrl, error ?: "")
                }

                if (isUploadOss) {
                    if (url.startsWith("http")) {
                        postTotalUserTask(url)
                    } else {
                    // 处理本地文件
                    val path = intent.getStringExtra("path") ?: ""
                    viewModel.uploadLiveData.observe(this) {
                        if (it == "failure") {
                            retryUploadOnce(path)
                        } else {
                            postTotalUserTask(it)
                        }
                    }
                    viewModel.ossLiveData.observe(this) { _ ->
                        viewModel.uploadAvatar(path, this)
                    }
                    viewModel.uploadAvatar(path, this)
                }
                } else {
                    postTotalUserTask(url)
                }
            }

            // The same as playType 5, but through postDefinitionMethod, and the result page opens
            // with type 10.
            7 -> {
                val url = intent.getStringExtra("url") ?: ""
                val imgToImgViewModel =
                    ViewModelProvider(this).get(PlayVm::class.java)
                val md5 = intent.getStringExtra("md5") ?: ""
                val path =  intent.getStringExtra("path")?:""
                imgToImgViewModel.errorMessage.observe(this) { error ->
                //该变百分比为100
                progressHandler.removeCallbacksAndMessages(null)
                progress = 100
                binding.tvProgress.text = "${progress}%"
                binding.progressView.progress = progress

                showFailureDialog(path, error ?: "")
            }
                imgToImgViewModel.sexChange.observe(this) { result ->
                    // 处理成功结果
                    if (result != null) {
                    //指跳转结果页面
                    MattingResultActivity.start(this, result, path, 10)
                    finish()
                }
            }



                val inputParam = HashMap<String, String>()
                inputParam["user_img"] = url
                if (md5.isNotEmpty()) {
                    inputParam["user_md5"] = md5
                }

                imgToImgViewModel.api.postDefinitionMethod(imgToImgViewModel.encodeParams(inputParam))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(DefinitionMethodObserver(imgToImgViewModel))
                    .also { imgToImgViewModel.disposables.add(it) }

            }

            // Couple task: coupleFace holds image objects. Entries marked isOldOss still carry a
            // local path and are uploaded first; the others lose path and isOldOss and go straight
            // into newJsonArray.
            8 -> {
                binding.tvTips.setText(resources.getString(R.string.ai_loading_res))
                val mkv = MMKV.defaultMMKV()
                if (mkv.decodeBool("isWaitFirst", true)) {
                    binding.firstTipsLayout.isVisible = true
                    mkv.encode("isWaitFirst", false)
                }
                val coupleFaceJson = intent.getStringExtra("coupleFace") ?: ""
                // The extra must be a JSON array whose elements are all objects, since both the
                // constructor and the loop rely on that shape.
                val jsonArray = JSONArray(coupleFaceJson)
                val oldOssList = ArrayList<JSONObject>()
                for (i in 0 until jsonArray.length()) {
                    val itemObject = jsonArray.optJSONObject(i)
                    val itemIsOldOss = itemObject.optBoolean("isOldOss", false)
                    if (itemIsOldOss) {
                        oldOssList.add(itemObject)
                        continue
                    }
                    itemObject.remove("path")
                    itemObject.remove("isOldOss")
                    newJsonArray.put(itemObject)
                }
                // Example: [A old, B, C old] puts B in first, then uploads A and C in turn and
                // appends them, so the posted order is B, A, C.
                if (oldOssList.isNotEmpty()) {
                    uploadOldOssImages(oldOssList)
                } else {
                    val newJsonString = newJsonArray.toString()
                    postTaskManyImages(newJsonString)
                }
                // A failed couple task opens the dialog with the url extra if it starts with http,
                // otherwise with the path extra, and shows the message text.
                viewModel.taskMessageLiveData.observe(this) { error ->//出错了，重新选择一张照片
                    val url = intent.getStringExtra("url") ?: ""
                    val path = intent.getStringExtra("path") ?: ""
                    val displayUrl = if (url.startsWith("http")) url else path
                    showFailureDialog(displayUrl, error ?: "")
                }
            }
        }
    }

    /**
     * postTaskResult2 reads this as the id of the task to poll.
     */
    var id = ""
    /**
     * In playType 4 it holds GeometryHelper.text.
     */
    var videoOrImgPath = ""

    // A field, not a property: Activity already has setProgress(int).
    @JvmField
    var progress = 0
    /**
     * Delay per step up to 90 in the guide and pay flows: 90 steps × 100 ms is about 9 s.
     */
    var firstIntervalMs = 100L                // 初始加速阶段（0~90）
    /**
     * Delay per step from 91 onward in the guide and pay flows.
     */
    var slowIntervalMs = 1000L
    /**
     * Scales the delay up to 90 outside the guide and pay flows to (speedFactor × 1000) / 100 ms
     * per step: 1 gives 10 ms and 10 gives 100 ms. ProgressHandler also uses it for its countdown
     * estimate.
     */
    var speedFactor = 1


// ----------- 2. 递归串行上传 -------------

    fun uploadOldOssImages(allOldOssJsonList: ArrayList<JSONObject>) {
        if (allOldOssJsonList.size > coupleIndex) {
            val itemObject = allOldOssJsonList[coupleIndex]
            val oldOssPath = itemObject.optString("path")
            val callBack: (String) -> Unit = { ossUrl ->
                if (ossUrl != "failure") {
                    // If coupleIndex has already reached the end, the url is dropped and nothing
                    // is posted again.
                    if (coupleIndex < allOldOssJsonList.size) {
                        val itemObjectNew = allOldOssJsonList[coupleIndex]
                        itemObjectNew.put("user_img", ossUrl)
                        itemObjectNew.remove("path")
                        itemObjectNew.remove("isOldOss")
                        newJsonArray.put(itemObjectNew)
                        coupleIndex++
                        uploadOldOssImages(allOldOssJsonList)
                    }
                } else {
                    runOnUiThread { showFailureDialog(oldOssPath, "") }
                }
            }
            // The upload token is read from the ossConfig JSON in MMKV for each file; with no
            // stored config, an empty token is passed.
            val ossConfigStr = MMKV.defaultMMKV().getString("ossConfig", "") ?: ""
            val tokenBean =
                if (ossConfigStr.isNotEmpty()) {
                    androidx.core.app.JsonUtils.fromJson(ossConfigStr, QiNiuTokenBean::class.java)
                } else {
                    null
                }
            OssUploader().upload(this, oldOssPath, "user", tokenBean?.token ?: "", UploadCallback(callBack))
        } else {
            // Runs only after every entry is uploaded; because the check is for equality, an index
            // past the end posts nothing.
            if (allOldOssJsonList.size == coupleIndex) {
                val newJsonString = newJsonArray.toString()
                postTaskManyImages(newJsonString)
            }
        }
    }

    /**
     * Posts the couple task: user_img holds the whole image array as a JSON string, with
     * resource_id and origin_type (default 1) taken from the launch extras.
     */
    fun postTaskManyImages(newJsonString: String) {
        val resourceId = intent.getStringExtra("resourceId") ?: ""
        val originType = intent.getIntExtra("originType", 1)
        val map = HashMap<String, String>()
        map["user_img"] = newJsonString
        map["resource_id"] = resourceId
        map["origin_type"] = originType.toString()
        val disposable = viewModel.ossApi.postTaskManyImg(viewModel.encodeParams(map))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PostTaskManyImgObserver(viewModel))
        viewModel.disposables.add(disposable)
    }

    /**
     * Posts a single-photo task with the given image url; user_md5 is sent only when the md5 extra
     * is non-empty, and PostTaskObserver handles the answer.
     */
    fun postTask2(url: String) {
        val resourceId = intent.getStringExtra("resourceId") ?: ""
        val originType = intent.getIntExtra("originType", 1)
        val md5 = intent.getStringExtra("md5") ?: ""
        val map = HashMap<String, String>()
        map["user_img"] = url
        map["resource_id"] = resourceId
        map["origin_type"] = originType.toString()
        if (md5.isNotEmpty()) {
            map["user_md5"] = md5
        }
        val disposable = viewModel.ossApi.postTask(viewModel.encodeParams(map))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(PostTaskObserver(viewModel))
        viewModel.disposables.add(disposable)
    }

    /**
     * Adds one to progress, shows it, then schedules the next step on progressHandler with what
     * set to the new value. Outside the guide and pay flows, steps come every (speedFactor × 1000)
     * / 100 ms up to 90, then every 5 s. In those flows they come every 100 ms up to 90, then
     * every 1 s. At 100 the pay screen opens if taskDefaultResult is set; otherwise nothing is
     * scheduled and the bar rests at 100.
     */
    fun advanceProgress() {
        ++this.progress
        this.binding.progressView.progress = this.progress
        this.binding.tvProgress.text = "${this.progress}%"
        val isFromGuid = intent.getBooleanExtra("isFromGuid", false)
        val isPayFrom = intent.getBooleanExtra("isPayFrom", false)
        if (this.progress > 90) {
            if (!isFromGuid && !isPayFrom) {
                progressHandler.sendEmptyMessageDelayed(this.progress, 5000)
            } else if (this.progress > 99) {
                // 首页跑完前99% → 之后调支付
                if (taskDefaultResult != null) {
                    val isPayFrom1 = intent.getBooleanExtra("isPayFrom", false)
                    val isFromGuid1 = intent.getBooleanExtra("isFromGuid", false)
                    if (isPayFrom1) {
                        // When the launch came from pay, the existing pay screen is closed before
                        // the new one starts.
                        ActivityStack.closeActivity(PayActivity::class.java)
                    }
                    val payIntent = Intent(
                        this@WaitUploadPhotoActivity,
                        PayActivity::class.java
                    ).apply {
                        putExtra("isFromGuid", isFromGuid1)
                        putExtra("isFromPay", isPayFrom1)
                        putExtra("resourceId", "0")
                        putExtra("resourceType", 1)
                        putExtra("isReMake", true)
                    }
                    startActivity(payIntent)
                    // Then closes the PayActivity, GuideActivity, CameraActivity and
                    // CameraResultActivity entries through ActivityStack, and this screen
                    // finishes.
                    ActivityStack.closeActivity(PayActivity::class.java)
                    ActivityStack.closeActivity(GuideActivity::class.java)
                    ActivityStack.closeActivity(CameraActivity::class.java)
                    ActivityStack.closeActivity(CameraResultActivity::class.java)
                    finish()
                }
            } else {
                // 从 91 → 99 放慢
                progressHandler.sendEmptyMessageDelayed(this.progress, slowIntervalMs)
            }
        } else {
            // 0~90 正常阶段
            if (!isFromGuid && !isPayFrom) {
                progressHandler.sendEmptyMessageDelayed(
                    this.progress,
                    (speedFactor * 1000L) / 100
                )
            } else {
                progressHandler.sendEmptyMessageDelayed(this.progress, firstIntervalMs)
            }
        }
    }

    /**
     * Opens the pay screen with both source flags false and isReMake false; unlike the route in
     * advanceProgress, it closes no screens and leaves this one open.
     */
    fun startPayActivity() {
        val payIntent = Intent(
            this@WaitUploadPhotoActivity,
            PayActivity::class.java
        ).apply {
            putExtra("isFromGuid", false)
            putExtra("isFromPay", false)
            putExtra("resourceId", "0")
            putExtra("resourceType", 1)
            putExtra("isReMake", false)
        }
        startActivity(payIntent)
    }

    /**
     * Shows the making tip, with countdown inserted as the seconds value of the ai_making_tips
     * format string.
     */
    fun showMakingTipsCountdown(countdown: Int) {
        val tips = resources.getString(R.string.ai_making_tips, countdown)
        binding.tvTips.text = tips
    }


    /**
     * The first failed upload asks for a fresh token, whose answer uploads [path] again; a second
     * failure shows the failure dialog instead of asking again.
     */
    private fun retryUploadOnce(path: String) {
        if (tokenRefreshed) {
            showFailureDialog(path, "")
        } else {
            tokenRefreshed = true
            viewModel.fetchOssConfig()
        }
    }

    /**
     * Does nothing once the screen is finishing, so a late error opens no dialog over a closing
     * screen. The body shows the reason prefix plus failMessage, or the retry title when
     * failMessage is empty. In that case the reason view becomes INVISIBLE and keeps its space,
     * and both buttons do the same thing: close the camera screens and finish this one.
     */
    fun showFailureDialog(path: String, failMessage: String) {
        if (isFinishing) {
            return
        }
        val dialog = RetryMakeDialog(this, path)
        dialog.show()
        val prefix = resources.getString(R.string.txt_reason)
        val title = resources.getString(R.string.txt_retry_make)
        val subtitle = resources.getString(R.string.txt_works_fail)
        val btnText = resources.getString(R.string.btn_retry_make)
        val cancelText = resources.getString(R.string.dialog_btn_cancel)
        val content = if (failMessage.isNotEmpty()) "$prefix$failMessage" else title
        val hasFailMessage: Boolean = failMessage.isNotEmpty()
        dialog.setContent(subtitle, content, btnText, cancelText)
        val tvFail: TextView? = dialog.dialogBinding?.tvReason

        tvFail?.visibility = if (hasFailMessage) View.VISIBLE else View.INVISIBLE
        dialog.listener = object : RetryMakeDialog.OnDialogClickListener {
            override fun onConfirm() {
                val activity = this@WaitUploadPhotoActivity
                ActivityStack.closeActivity(CameraActivity::class.java)
                ActivityStack.closeActivity(CameraResultActivity::class.java)
                activity.finish()
            }
            override fun onCancel() {
                val activity = this@WaitUploadPhotoActivity
                ActivityStack.closeActivity(CameraActivity::class.java)
                ActivityStack.closeActivity(CameraResultActivity::class.java)
                activity.finish()
            }
        }
    }

    /**
     * Counts down in 1 s ticks and shows the whole seconds left on the tips line. onFinish starts
     * the timer again unless cancelled is set, so a timer left uncancelled repeats until
     * cancelCountdown.
     */
    class ProgressCountDownTimer(obj: WaitUploadPhotoActivity, millisInFuture: Long)
        : CountDownTimer(millisInFuture, 1000L) {
        val activityRef = WeakReference(obj)
        var cancelled = false

        override fun onFinish() {
            if (!this.cancelled) {
                start()
            }
        }

        

        public override fun onTick(millisUntilFinished: Long) {
            // Example: with 44 600 ms left the tip shows 44. The last tick, under 1 s, gives 0 and
            // is skipped, so the tip does not show 0.
            val totalSec = millisUntilFinished / 1000
            val activity = this.activityRef.get()
            if (activity != null) {
                val percent = totalSec.toInt()
                if (percent > 0) {
                    activity.showMakingTipsCountdown(percent)
                }
            }
        }
    }

    /**
     * Runs each bar step. For a launch not from the guide, it first updates the countdown tips: an
     * estimate below 90, a 45 s one-shot timer at 90 and a 20 s repeating timer at 99. It then
     * calls advanceProgress only while the screen is alive, uploadFinished is false and the
     * message's value is below 99. The bar driven from here therefore stops at 99, and any later
     * step comes through PollingHandler.
     */
    class ProgressHandler(obj: WaitUploadPhotoActivity) : Handler() {
        val activityRef = WeakReference(obj)

        public override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // isFromGuid is null once the activity is gone, which skips the tips; pay launches
            // count as not from the guide here.
            val isFromGuid: Boolean? = activityRef.get()?.intent?.getBooleanExtra(
                "isFromGuid",
                false
            )
            if (isFromGuid == false) {
                val activity = activityRef.get()
                if (activity != null) {
                    val currentProgress = activity.progress
                    if (currentProgress < 90) {
                        // Estimated milliseconds left: speedFactor × 1000 minus progress ×
                        // (speedFactor × 1000 / 90). With speedFactor 10 and progress 45 this is
                        // 10000 − 45 × 111 = 5005 ms, shown as 5. With speedFactor 1 it is at most
                        // 1000, so the tip shows 1 or 0.
                        val totalSec = (activity.speedFactor * 1000) - currentProgress * ((activity.speedFactor * 1000L) / 90)
                        activity.showMakingTipsCountdown(totalSec.toInt() / 1000)
                    } else if (currentProgress == 90) {
                        activity.cancelCountdown()
                        val countDownTimer =
                            ProgressCountDownTimer(activity, 45000L)
                        activity.countDownTimer = countDownTimer
                        // Set before start so that onFinish does not restart it: this 45 s
                        // countdown runs once.
                        countDownTimer.cancelled = true
                        countDownTimer.start()
                    } else if (currentProgress == 99) {
                        activity.cancelCountdown()
                        val countDownTimer =
                            ProgressCountDownTimer(activity, 20000L)
                        activity.countDownTimer = countDownTimer
                        // This 20 s countdown restarts in onFinish until cancelCountdown or a
                        // finished task stops it.
                        countDownTimer.cancelled = false
                        countDownTimer.start()
                    }
                }
            }
            val activity = activityRef.get()
            if (activity != null && !activity.uploadFinished && msg.what < 99) {
                activityRef.get()?.advanceProgress()
            }
        }
    }

    /**
     * Both message kinds need a live activity, and a cleared reference drops them. Messages with
     * other what values are ignored.
     */
    class PollingHandler(obj: WaitUploadPhotoActivity) : Handler() {
        val activityRef = WeakReference(obj)

        public override fun handleMessage(msg: Message) {
            super.handleMessage(msg)


            if (msg.what == 1) {
                val activity = activityRef.get()
                if (activity != null) {
                    postTaskResult2(activity)
                }
            } else if (msg.what == 2) {
                // Moves the bar only while it is not past 99; from 99 it can reach 100, where
                // advanceProgress may open the pay screen in the guide and pay flows.
                if ((activityRef.get()?.progress ?: 0) <= 99) {
                    activityRef.get()?.advanceProgress()
                }
            }
        }
    }

    /**
     * Hides the first-wait tips and restarts the progress view's fill loop; removing the pending
     * runnable first keeps only one copy of the loop queued.
     */
    fun showProgressView() {
        binding.firstTipsLayout.isVisible = false
        val progressView = binding.progressView
        progressView.fillHandler.removeCallbacks(progressView.fillRunnable)
        progressView.fillHandler.post(progressView.fillRunnable)
    }

    /**
     * Each message shows the loading text with one, two and then three dots and schedules the next
     * message 1 s later. The fourth message shows the progress view and starts advanceProgress
     * without scheduling more, so the bar starts 3 s after the first message. step stays at 4
     * afterwards, so each later message shows the progress view again and calls advanceProgress.
     */
    class LoadingDotsHandler(obj: WaitUploadPhotoActivity) : Handler() {
        val activityRef = WeakReference(obj)
        var step = 1

        public override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (step == 4) {
                (activityRef.get())?.showProgressView()
                activityRef.get()?.advanceProgress()
                return
            }
            val string = activityRef.get()
                ?.resources
                ?.getString(R.string.ai_loading_res)
            val currentStep = this.step
            activityRef.get()?.binding?.tvTips?.text = if (currentStep != 1) {
                if (currentStep != 2) {
                    string + "..."
                } else {
                    string + ".."
                }
            } else {
                string + "."
            }
            this.step++
            sendEmptyMessageDelayed(1, 1000L)
        }
    }

    /**
     * Marks the timer cancelled before cancelling it, so its onFinish cannot start it again, then
     * drops the reference; with no timer it does nothing.
     */
    fun cancelCountdown() {
        countDownTimer?.cancelled = true
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Posts the grouped task: the resourceId extra goes under total_id rather than resource_id,
     * with no origin_type, and user_md5 is added only when md5 is non-empty.
     */
    fun postTotalUserTask(url: String) {
        val resourceId = intent.getStringExtra("resourceId") ?: ""
        val md5 = intent.getStringExtra("md5") ?: ""
        val map = HashMap<String, String>()
        map["user_img"] = url
        map["total_id"] = resourceId
        if (md5.isNotEmpty()) {
            map["user_md5"] = md5
        }
        val disposable = viewModel.ossApi.postTotalUserTask(viewModel.encodeParams(map))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(TotalUserPostTaskObserver(viewModel))
        viewModel.disposables.add(disposable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any bar step that still runs after this point will not advance the bar.
        uploadFinished = true
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Pending polling and progress messages are removed, and the progress view's refresh and
        // speed loops are stopped, so none runs against a destroyed view.
        this.pollingHandler.removeCallbacksAndMessages(null)
        this.progressHandler.removeCallbacksAndMessages(null)
        binding.videoPlayer.release()
        val progressView = binding.progressView
        progressView.paused = true
        progressView.fillHandler.removeCallbacks(progressView.fillRunnable)
        progressView.shimmerHandler.removeCallbacks(progressView.shimmerRunnable)
        // Also stops a repeating 20 s countdown, which would otherwise keep restarting itself.
        cancelCountdown()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key code 4 is KEYCODE_BACK: the back key is consumed, so the user cannot leave while the
        // task runs, and other keys get the default handling.
        return if (keyCode == 4) {
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        val currentState = binding.videoPlayer.getCurrentState()
        // The video is paused only when the player reports state 2.
        if (currentState == 2) {
            binding.videoPlayer.onVideoPause()
        }
    }

    override fun onResume() {
        super.onResume()
        // The player resumes in any state other than 2.
        if (binding.videoPlayer.getCurrentState() != 2) {
            binding.videoPlayer.onVideoResume()
        }
    }

    /**
     * Receives task updates on the main thread. Status 3 stops the countdown, opens
     * PortrayPersonResultActivity for origin type 3 or AIMakeResultActivity otherwise, posts
     * CompositionRefreshEvent and finishes. Status 5 stops the countdown and shows the dialog with
     * the event's image and reason. Every event, whatever its status, clears GeometryHelper.name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTaskResultEvent(taskResultBean: TaskResultBean) {
        if (taskResultBean.getStatus() == 3) {
            //合成任务完成，刷新列表
            cancelCountdown()
            if (taskResultBean.getOrigin_type() == 3) {
                val id = taskResultBean.getTask_id().toString()
                val intent = Intent(this, PortrayPersonResultActivity::class.java)
                intent.putExtra("id", id)
                startActivity(intent)
            } else {
                val id = taskResultBean.getTask_id().toString()
                val orgType = taskResultBean.getOrigin_type()
                val intent = Intent(this, AIMakeResultActivity::class.java)
                intent.putExtra("id", id)
                // guidTaskResult is sent as an explicit null; the cast picks the Parcelable
                // overload of putExtra, which a bare null could not select.
                intent.putExtra("guidTaskResult", null as Parcelable?)
                intent.putExtra("orgType", orgType)
                startActivity(intent)
            }
            EventBus.getDefault().post(CompositionRefreshEvent(true))
            finish()
        } else if (taskResultBean.getStatus() == 5) {
            cancelCountdown()
            showFailureDialog(taskResultBean.getImg(), taskResultBean.getFailure_reason() ?: "")
        }
        // 清理全局数据
        GeometryHelper.name = null
    }


}
