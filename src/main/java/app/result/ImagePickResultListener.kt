package app.result

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.talvoria.aiface.pay.PayActivity

/**
 * The pay screen's photo picker result: the first picked photo opens the result screen.
 */
class ImagePickResultListener(private val activity: PayActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // -1 is Activity.RESULT_OK. A cancelled picker does nothing.
        if (result.resultCode == -1) {
            val selectList = PictureSelector.obtainSelectorList(result.data)
            if (selectList.isNotEmpty()) {
                activity.openCameraResult(selectList[0].realPath)
            }
        }
    }
}
