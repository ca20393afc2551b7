/*
 * One object serves two callback roles, and each callback casts the target to the type it expects.
 * As an activity-result callback it treats the target as ChangeSexActivity. As a list item-click
 * listener it treats it as ShareDialog, so a target of the other type makes that callback throw
 * ClassCastException.
 */
package app.dialog

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.talvoria.aiface.dialog.ShareDialog
import com.talvoria.aiface.home.ChangeSexActivity
import com.chad.library.adapter.base.BaseQuickAdapter as e_2
import com.chad.library.adapter.base.listener.OnItemClickListener as d_2
import com.luck.picture.lib.basic.PictureSelector

/**
 * Handles the picked image result of ChangeSexActivity and item clicks of ShareDialog
 */
class ActivityCallbackAdapter(private val target: Any) : ActivityResultCallback<ActivityResult>, d_2 {

    override fun onActivityResult(result: ActivityResult) {
        // Callback for the picked image result
        val activity = target as ChangeSexActivity
        val actionResult = result

        if (actionResult.resultCode == Activity.RESULT_OK) {
            val mediaResult = PictureSelector.obtainSelectorList(actionResult.data)
            // Only the first selected media item is used; an empty selection leaves filePath
            // untouched and opens nothing.
            if (mediaResult.isNotEmpty()) {
                var imgPath = mediaResult[0].realPath
                // filePath is assigned before openCameraResult runs, so the activity already holds
                // the path when it reacts.
                activity.filePath = imgPath
                activity.openCameraResult(imgPath)
            }
        }
    }

    override fun onItemClick(adapter: e_2<*, *>, view: View, pos: Int) {
        // Callback for share item click
        val dialog = target as ShareDialog

        var share = adapter.getItem(pos) as ShareDialog.Item
        // Any item click closes the dialog.
        dialog.dismiss()
    }
}
