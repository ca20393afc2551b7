/*
 * Success callback for deleting a feedback entry. It hides the loading dialog, shows a
 * delete-success toast and closes the detail activity, and the string argument is unused.
 */
package app.mine

import com.talvoria.aiface.mine.FeedBackDetialActivity
import com.tyginc.ushowface.R
import toast.ToastUtils
import app.utils.LoadingDialogManager

class FeedBackDetailDeleteLambda(
    private val activity: FeedBackDetialActivity
): (String) -> Unit {
    override fun invoke(p1: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(activity.resources.getString(R.string.txt_delete_success))
        activity.finish()
    }
}
