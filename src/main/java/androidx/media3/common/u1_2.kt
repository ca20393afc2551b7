package androidx.media3.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.talvoria.aiface.home.VideoDetialActivity

/**
 * The app's own result callback (filed under this package name by the shrinker): the photo confirm
 * screen's answer for a two-face template, the checked face's uploaded URL, local path and md5,
 * goes into the couple dialog's slot.
 */
class u1_2(private val activity: VideoDetialActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK; the confirm screen sets it only for a two-face template.
        if (result.resultCode != -1) return
        val data = result.data ?: return
        activity.onCoupleFaceSelected(data.getStringExtra("ossUrl") ?: "", data.getStringExtra("srcPath"), data.getStringExtra("md5") ?: "")
    }
}
