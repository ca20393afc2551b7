/*
 * Handles the outcome of CameraResultActivity's image upload. It first dismisses the loading
 * dialog. On success from the guide or pay flow, it forwards the uploaded path and the intent's
 * extras to WaitUploadPhotoActivity and finishes. Otherwise it shows a face-check dialog and posts
 * the path as user_img through ossApi, and PostImageObserver handles the reply. The disposable is
 * kept in the view model's disposables.
 */
package com.talvoria.aiface.guide

import app.avatar.PostImageObserver
import app.callback.CameraResultOssCallback
import app.callback.VideoListObserver
import app.utils.LoadingDialogManager
import com.tyginc.ushowface.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.HashMap

class UploadResultFunction(private val resultActivity: CameraResultActivity) : Function1<String?, Unit> {
    /**
     * Makes sure the ossLiveData observer is added only once per instance, so repeated failures do
     * not stack observers.
     */
    private var ossObserved = false
    /**
     * Set on a failure and cleared on the next success, so consecutive failures fetch the config
     * once. Example: failure, failure, success, failure fetches, does nothing, proceeds, then
     * fetches again.
     */
    private var tokenRefreshed = false
    override fun invoke(p1: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // Any value other than "failure", including null, counts as success; null is stored as an
        // empty path. On the first "failure" the OSS config is fetched again and observed.
        if (p1 != "failure") {
            tokenRefreshed = false
            resultActivity.pendingPath = p1 ?: ""
            val isFromGuid = resultActivity.intent.getBooleanExtra("isFromGuid", false)
            // Either flag skips the face check here; the upload is forwarded straight to
            // WaitUploadPhotoActivity and this screen closes.
            if(isFromGuid || resultActivity.intent.getBooleanExtra("isPayFrom", false)){
                val isFromGuid = resultActivity.intent.getBooleanExtra("isFromGuid", false)
                val beforePath: String = resultActivity.intent.getStringExtra("path") ?: ""
                val localPath: String = resultActivity.intent.getStringExtra("tempImg") ?: ""
                val videoUrl: String = resultActivity.intent.getStringExtra("videoUrl") ?: ""
                WaitUploadPhotoActivity.launchFull(resultActivity, true,beforePath, resultActivity.pendingPath ?: "","",1,localPath,videoUrl, isFromGuid = isFromGuid, isPayFrom = resultActivity.intent.getBooleanExtra("isPayFrom", false))
                resultActivity.finish()
            }else{
                // The dialog shown here stays up until the next call to this function dismisses it
                // at its start; pendingPath was just set non-null, so the post always runs.
                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(resultActivity,resultActivity.resources.getString(R.string.txt_checking_face))
                resultActivity.pendingPath?.let {
                    val viewModel = resultActivity.viewModel
                    val map = HashMap<String, String>()
                    map["user_img"] = it
                    val disposable = viewModel.ossApi.postUserImg(viewModel.encodeParams(map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(PostImageObserver(viewModel))
                    viewModel.disposables.add(disposable)
                }
            }
        } else if (!tokenRefreshed) {
            tokenRefreshed = true
            resultActivity.viewModel.fetchOssConfig()
            if (!ossObserved) {
                ossObserved = true
                resultActivity.viewModel.ossLiveData.observe(resultActivity, VideoListObserver(CameraResultOssCallback(resultActivity), 0))
            }
        }
    }
}
