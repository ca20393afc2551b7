/*
 * Re-runs uploadAvatar on the WaitUploadPhotoActivity view model each time it is notified, reading
 * the path from the intent at call time.
 */
package app.callback

/**
 * 忽略传入的值（新的OSS配置），用页面intent中的本地路径（缺省为空字符串）重新上传。
 */
class WaitUploadPathCallback(val activity: com.talvoria.aiface.guide.WaitUploadPhotoActivity) : (Any?) -> kotlin.Unit {
    override fun invoke(data: Any?) {
        val path = activity.getIntent().getStringExtra("path") ?: ""
        activity.viewModel.uploadAvatar(path, activity)
    }
}
