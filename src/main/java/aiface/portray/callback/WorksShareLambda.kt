/*
 * Gathers saved work file paths one at a time and, once expectedCount have arrived, shares them
 * all at once through the system chooser. The path list and the counter live on the activity, so
 * every result in one batch must reach instances built with the same expectedCount. After each
 * success below the count, saveCurrentWork is called again.
 */
package aiface.portray.callback

import android.content.Intent
import app.common.UriPathResolver
import app.utils.LoadingDialogManager
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity

class WorksShareLambda(
    private val activity: PortrayPersonWorksDetialActivity,
    private val expectedCount: Int
) : Function2<Int, String, Unit> {
    override fun invoke(resultCode: Int, path: String) {
        // A resultCode of 0 means path names a saved file. Any other code only closes the loading
        // dialog, leaving the collected paths and the counter unchanged.
        if (resultCode == 0) {
            activity.selectedPaths.add(path)
            // For example, with expectedCount 3 and a counter starting at 0, the first two
            // successes raise it to 1 and 2 and each triggers another save. The third reaches 3
            // and shares all three paths.
            activity.selectedIndex++
            if (activity.selectedIndex == expectedCount) {
                
                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
                
                // 多文件分享
                val uris = activity.selectedPaths.map { filePath ->
                    UriPathResolver.getUri(activity, filePath)
                }
                
                // Each path is turned into a content Uri, and all of them go into EXTRA_STREAM as
                // one ACTION_SEND_MULTIPLE intent with a generic image type.
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris))
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    type = "image/*"
                }
                activity.startActivity(Intent.createChooser(shareIntent, "分享"))
                
                // Clearing both values lets the next batch start from an empty list and a counter
                // of zero.
                activity.selectedPaths.clear()
                activity.selectedIndex = 0
            } else {
                PortrayPersonWorksDetialActivity.saveCurrentWork(activity)
            }
        } else {
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        }
    }
}
