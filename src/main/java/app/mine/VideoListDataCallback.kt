/*
 * Closes the loading dialog and hands a page of user works to the activity's player view. The page
 * replaces the view's data unless the activity's loadingMore flag says to append it.
 */
package app.mine

import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.model.UserWorkBean
import com.talvoria.aiface.mine.MyCompositionVideoListActivity

class VideoListDataCallback(private val activity: MyCompositionVideoListActivity) : (List<UserWorkBean>) -> Unit {
    override fun invoke(value: List<UserWorkBean>) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        if (!activity.loadingMore) {
            activity.binding?.playerView?.setData(value)
        } else {
            activity.binding?.playerView?.addMoreData(value)
        }
    }
}
