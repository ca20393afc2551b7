package androidx.media3.common

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.talvoria.aiface.guide.CameraResultActivity
import com.talvoria.aiface.home.VideoDetialActivity

/**
 * The app's own result callback (filed under this package name by the shrinker): the photo picked
 * on the video detail screen goes to the photo confirm screen for the template on screen. That
 * screen answers a two-face template with the checked face (see u1_2).
 */
class c0_2(private val activity: VideoDetialActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK. A cancelled picker does nothing.
        if (result.resultCode != -1) return
        val picked = PictureSelector.obtainSelectorList(result.data)
        val bean = activity.binding?.videoPlayerView?.dataList?.getOrNull(activity.currentIndex)
        if (picked.isEmpty() || bean == null) return
        var resourceId = bean.resource_id
        if (resourceId == 0) resourceId = bean.id
        val intent = Intent(activity, CameraResultActivity::class.java)
        intent.putExtra("path", picked[0].realPath)
        intent.putExtra("isFromCamera", false)
        intent.putExtra("resourceId", resourceId.toString())
        intent.putExtra("originType", activity.intent.getIntExtra("originType", 1))
        intent.putExtra("tempImg", bean.img ?: "")
        intent.putExtra("videoUrl", bean.url ?: "")
        intent.putExtra("isFromGuid", false)
        intent.putExtra("isPayFrom", activity.intent.getBooleanExtra("isPayFrom", false))
        intent.putExtra("playType", 1)
        intent.putExtra("multiplePeople", bean.cate_type == 3)
        activity.albumResultLauncher.launch(intent)
    }
}
