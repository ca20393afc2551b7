/*
 * Handles the picture picker's result on the portrait detail screen. After a successful pick it
 * opens the camera result screen with the first chosen image and the current style.
 */
package aiface.portray.callback

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.aiface.guide.CameraResultActivity

class PictureSelectResultCallback(
    private val activity: PortrayPersonDetialActivity
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK, so a cancelled or failed pick does nothing.
        if (result.resultCode == -1) {
            val list = PictureSelector.obtainSelectorList(result.data)
            // An empty selection also does nothing. Otherwise only the first item's real path is
            // passed on.
            if (list.isNotEmpty()) {
                val str = list[0].realPath
                val styleResult = activity.styleResult
                // A null styleResult gives the id text "null" and an empty template image. The
                // value 3 and isFromCamera false are passed as they stand.
                CameraResultActivity.start(
                    activity,
                    str,
                    (styleResult?.id).toString(),
                    3,
                    tempImg = styleResult?.img ?: "",
                    isFromCamera = false,
                )
            }
        }
    }
}
