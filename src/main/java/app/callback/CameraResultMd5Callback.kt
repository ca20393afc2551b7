/*
 * Continues CameraResultActivity once a string result arrives, routing it by the intent's
 * multiplePeople and isFromCamera flags to an EventBus event, an activity result, or
 * handleUploadResult.
 */
package app.callback

/**
 * 处理返回的md5：多人模式下发送事件或设置页面结果并关闭页面，否则交给handleUploadResult。
 */
class CameraResultMd5Callback(val activity: com.talvoria.aiface.guide.CameraResultActivity) : (kotlin.String?) -> kotlin.Unit {
    override fun invoke(data: kotlin.String?) {
        // The literal "failture" marks failure; this callback then does nothing at all.
        if (data != "failture") {
            if (activity.getIntent().getBooleanExtra("multiplePeople", false)) {
                if (activity.getIntent().getBooleanExtra("isFromCamera", false)) {
                    // The camera-origin multi-person flow hands pendingPath, the intent's path and
                    // the md5 to subscribers instead of returning a result.
                    org.greenrobot.eventbus.EventBus.getDefault().post(com.talvoria.aiface.event.MultiplePeopleEvent(activity.pendingPath, activity.getIntent().getStringExtra("path"), data))
                } else {
                    val result = android.content.Intent()
                    result.putExtra("ossUrl", activity.pendingPath)
                    result.putExtra("srcPath", activity.getIntent().getStringExtra("path"))
                    result.putExtra("md5", data)
                    // -1 is Activity.RESULT_OK, so the caller receives the ossUrl, srcPath and md5
                    // extras.
                    activity.setResult(-1, result)
                }
                // Both multi-person branches close the page here.
                activity.finish()
            } else {
                com.talvoria.aiface.guide.CameraResultActivity.handleUploadResult(activity, true, data!!)
            }
        }
    }
}
