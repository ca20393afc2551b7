/*
 * Completes a report from VideoDetialActivity: the cast throws for any non-String value, otherwise
 * the success toast shows and the loading and report dialogs close.
 */
package app.callbacks

import com.talvoria.aiface.dialog.ReportDialog
import com.talvoria.aiface.home.VideoDetialActivity
import com.tyginc.ushowface.R
import app.utils.LoadingDialogManager
import toast.ToastUtils

class VideoReportUploadHandler(
    private val activity: VideoDetialActivity,
    private val dialog: ReportDialog
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        (value as String)

        ToastUtils.show(activity.resources.getString(R.string.txt_upload_success))
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        dialog.dismiss()
    }
}
