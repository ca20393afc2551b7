package app.callbacks

import com.tencent.mmkv.MMKV
import com.talvoria.aiface.home.VideoDetialActivity

/**
 * The answer to the first-use instructions on the video detail screen. On agreement the flag picks
 * the follow-up: true opens the camera, false asks for the album permissions.
 */
class FirstUseDialogListener(private val openCamera: Boolean, private val activity: VideoDetialActivity) : (Boolean) -> Unit {
    override fun invoke(agreed: Boolean) {
        if (agreed) {
            if (openCamera) {
                activity.openCamera()
            } else {
                activity.requestMediaPermissions()
            }
        }
        // Written whatever the answer, so the instructions show only once.
        MMKV.defaultMMKV().encode("isFirstAIFace", false)
    }
}
