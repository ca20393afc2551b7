/*
 * Runs after a delete succeeds: it closes the loading dialog, shows a success toast, and removes
 * the deleted image from the activity's make-face dialog using the MD5 string it receives.
 */
package aiface.portray.callback

import toast.ToastUtils
import app.utils.LoadingDialogManager
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
import com.tyginc.ushowface.R

class WorksDeleteLambda(
    private val activity: PortrayPersonWorksDetialActivity
) : Function1<Any?, Unit> {
    override fun invoke(str: Any?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(activity.resources.getString(R.string.txt_delete_success))
        val dialog = activity.makeFaceDialog
        // When no dialog is set, nothing is removed. str must be a String, or the cast throws.
        dialog?.removeImageByMd5(str as String)
    }
}
