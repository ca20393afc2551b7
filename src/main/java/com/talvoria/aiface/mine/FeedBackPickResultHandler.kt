package com.talvoria.aiface.mine

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.utils.LoadingDialogManager
import com.luck.picture.lib.basic.PictureSelector
import com.tyginc.ushowface.R

/**
 * A photo picked or shot for the feedback goes to the uploader; FeedBackUploadCallback adds the
 * tile once its URL comes back.
 */
class FeedBackPickResultHandler(private val activity: FeedBackActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val selectList = PictureSelector.obtainSelectorList(result.data)
        if (selectList.isEmpty()) return
        activity.contentText = selectList[0].realPath
        activity.tokenRefreshed = false
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.resources.getString(R.string.txt_loading_data))
        activity.viewModel.uploadImage(activity.contentText, activity)
    }
}
