package app.callback

/**
 * 忽略传入的值，用页面intent中的本地路径（缺省为空字符串）调用handlePhotoPath。
 */
class WaitUploadPathCallback(val activity: com.talvoria.aiface.guide.WaitUploadPhotoActivity) : (kotlin.String?) -> kotlin.Unit {
    override fun invoke(data: kotlin.String?) {
        // The callback value is ignored; a missing "path" extra becomes an empty string.
        val path = activity.getIntent().getStringExtra("path") ?: ""
        activity.handlePhotoPath(path, "")
    }
}
