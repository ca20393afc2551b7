/*
 * Receives a user's work record, hides the loading dialog and shows the result on the activity.
 * Types 1 and 4 play as video, and every other type loads as an image. It then reads a cached
 * base-info JSON from MMKV to decide whether to schedule a delayed membership popup.
 */
package com.talvoria.aiface.home

import android.view.View
import androidx.core.app.JsonUtils
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.aiface.model.BaseInfoBean
import app.common.ImageLoader
import app.utils.LoadingDialogManager

class UserWorkHandler(
    private val activity: AIMakeResultActivity
) : (UserWorkBean?) -> Unit {

    override fun invoke(value: UserWorkBean?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        val bean = value ?: return
        // taskId and orgType are stored here so the activity's later save and share actions use
        // this work's URL and type.
        activity.taskId = bean.result_url ?: ""
        activity.orgType = bean.type
        if (bean.type == 1 || bean.type == 4) {
            activity.binding.videoView.visibility = View.VISIBLE
            activity.binding.resultImage.visibility = View.GONE
            val videoUrl = bean.result_url
            activity.binding.videoView.setUp(videoUrl ?: "", true, "")
            activity.binding.videoView.startPlayLogic()
        } else {
            activity.binding.videoView.visibility = View.GONE
            activity.binding.resultImage.visibility = View.VISIBLE
            val imgUrl = bean.result_url
            ImageLoader.loadUrl(activity, imgUrl, activity.binding.resultImage)
        }
        val baseInfoStr = MMKV.defaultMMKV().getString("baseInfo", "") ?: ""
        val baseInfoBean: BaseInfoBean? = if (baseInfoStr.isNotEmpty()) {
            JsonUtils.fromJson(baseInfoStr, BaseInfoBean::class.java)
        } else {
            null
        }
        // With an empty or missing cache, or a missing config entry, the delay is 0 and no popup
        // is scheduled.
        val memberPopTime = baseInfoBean?.config_set?.member_pop_time?.toLong() ?: 0L
        if (bean.is_open == 1 && memberPopTime > 0L) {
            // The configured value is in seconds: member_pop_time 5 gives a 5000 ms delay before
            // message 1 is sent, and this happens only when is_open is 1.
            activity.dialogHandler.sendEmptyMessageDelayed(1, memberPopTime * 1000)
        }
    }
}
