/*
 * When new OSS config arrives, the avatar upload restarts from the intent's local path through
 * AvatarViewModel; the OSSBean value is never read.
 */
package app.callback

/**
 * OSSBean中间回调：取出path后续传uploadAvatar。
 */
class CameraResultOssCallback(val activity: com.talvoria.aiface.guide.CameraResultActivity) : (com.talvoria.aiface.model.OSSBean?) -> kotlin.Unit {
    override fun invoke(data: com.talvoria.aiface.model.OSSBean?) {
        val tempValue = activity.getIntent().getStringExtra("path") ?: ""
        (activity.viewModel as app.avatar.AvatarViewModel).uploadAvatar(tempValue, activity)
    }
}
