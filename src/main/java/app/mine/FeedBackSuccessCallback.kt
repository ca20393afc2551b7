/*
 * Runs after feedback is submitted: it hides the loading dialog, shows an upload-success toast and
 * closes the feedback screen.
 */
package app.mine

import toast.ToastUtils
import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.FeedBackActivity
import com.tyginc.ushowface.R

class FeedBackSuccessCallback(private val activity: FeedBackActivity) : (String) -> Unit {
    override fun invoke(result: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(activity.resources.getString(R.string.txt_upload_success))
        activity.finish()
    }
}
