/*
 * Handles the picture selector's result for ChangeYoungActivity. On success it stores the first
 * selected item's real path on the activity and then passes that path to openCameraResult.
 */
package app.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.home.ChangeYoungActivity

class ChangeYoungPickResult(@JvmField val activity: ChangeYoungActivity) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val mediaList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(result.data)
            // A cancelled result or an empty selection leaves filePath unchanged and triggers no
            // call.
            if (mediaList.isNotEmpty()) {
                // Only the first item is used; any further selections are ignored.
                val media = mediaList[0]
                val path = media.realPath
                activity.filePath = path
                activity.openCameraResult(path)
            }
        }
    }
}
