/*
 * Collects downloaded file paths one at a time into the result activity's shared list. Once count
 * paths have arrived, it opens a multi-image share chooser. Each success either starts the next
 * download or finishes the batch. A failure code only closes the loading dialog.
 */
package aiface.portray.callback

import android.content.Intent
import android.net.Uri
import com.talvoria.aiface.draw.PortrayPersonResultActivity
import app.utils.LoadingDialogManager
import app.common.UriPathResolver

/**
 * 分享
 */
class SharePathsCallback(
        private val activity: PortrayPersonResultActivity,
        private val count: Int
) : ((Int, String)->Unit) {

    override fun invoke(code: Int, path: String) {
        if (code == 0) {
            activity.pendingPaths.add(path)
            activity.currentIndex++
            if (activity.currentIndex == count) {
                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
                val pathToUri: (String) -> Uri?
                =
                        { path -> activity .let { UriPathResolver.getUri(it, path) } }
                val paths = activity.pendingPaths
                val uriArray = paths.map(pathToUri) as ArrayList

                Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriArray)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    type = "image/*"
                    activity.startActivity(Intent.createChooser(this, "分享"))
                }
                // Clearing the list and resetting the index after the chooser starts lets the next
                // share begin empty.
                paths.clear()
                activity.currentIndex = 0
            } else {
                PortrayPersonResultActivity.downloadCurrentWork(activity)
            }
        } else {
            // A failure leaves the collected paths and the index as they were.
            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        }
    }
}
