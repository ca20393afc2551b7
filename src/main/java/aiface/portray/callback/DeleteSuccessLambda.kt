/*
 * Reacts to a finished image deletion on the detail screen. It closes the loading dialog, shows a
 * "deleted" toast, and removes the matching image from the make-face dialog if that dialog is
 * open.
 */
package aiface.portray.callback

import app.utils.LoadingDialogManager
import com.tyginc.ushowface.R
import toast.ToastUtils

class DeleteSuccessLambda(
    private val activity: com.talvoria.aiface.draw.PortrayPersonDetialActivity
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(activity.resources.getString(R.string.txt_delete_success))
        // The callback string is used as the md5 key for the removal. Nothing is removed when
        // makeFaceDialog is null.
        val dialog = activity.makeFaceDialog
        if (dialog != null) {
            dialog.removeImageByMd5(s!!)
        }
    }
}
