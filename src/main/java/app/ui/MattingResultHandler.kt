/*
 * Receives the result of a media pick for MattingActivity. On RESULT_OK (-1), the first selected
 * item's real path is stored on the activity and then handed to handleFilePath. A cancelled result
 * or an empty selection changes nothing.
 */
package app.ui

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.talvoria.aiface.playmethod.MattingActivity

class MattingResultHandler(private val host: Any) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val activity = host as MattingActivity
        if (result.resultCode == -1) {
            val selectList: ArrayList<LocalMedia> = PictureSelector.obtainSelectorList(result.data)
            if (selectList.isNotEmpty()) {
                val path: String = selectList[0].realPath
                activity.filePath = path
                activity.handleFilePath(path)
            }
        }
    }
}
