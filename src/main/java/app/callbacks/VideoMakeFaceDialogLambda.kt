/*
 * Runs after a delete succeeds, keyed by the deleted entry's MD5. It closes the loading dialog and
 * shows the toast before it touches the dialogs.
 */
package app.callbacks

import app.utils.LoadingDialogManager
import toast.ToastUtils
import com.talvoria.aiface.home.VideoDetialActivity
import com.tyginc.ushowface.R

/** VideoDetialActivity — shows the delete result and removes the deleted entry from any open make-face dialog. */
class VideoMakeFaceDialogLambda(private val owner: VideoDetialActivity) : (String) -> Unit {
    override fun invoke(selectedMd5: String) {
        val act = owner
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(act.getResources().getString(R.string.txt_delete_success))
        val smD = act.startMakeFaceDialog
        // Dialogs that are null or hidden are skipped; both are updated when both are showing.
        if (smD != null && smD.isShowing) {
            act.startMakeFaceDialog?.removeImageByMd5(selectedMd5)
        }
        val cmD = act.coupleMakeFaceDialog
        if (cmD != null && cmD.isShowing) {
            act.coupleMakeFaceDialog?.removeMaterialByMd5(selectedMd5)
        }
    }
}
