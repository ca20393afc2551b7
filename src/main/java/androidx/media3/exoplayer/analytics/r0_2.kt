package androidx.media3.exoplayer.analytics

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.talvoria.aiface.guide.CameraActivity

/**
 * The app's own result callback (filed under this package name by the shrinker): a photo picked
 * from the album on the camera screen is handled like a captured one.
 */
class r0_2(private val activity: CameraActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK. A cancelled picker does nothing.
        if (result.resultCode != -1) return
        val picked = PictureSelector.obtainSelectorList(result.data)
        if (picked.isNotEmpty()) {
            activity.handleCapturedPath(picked[0].realPath)
        }
    }
}
