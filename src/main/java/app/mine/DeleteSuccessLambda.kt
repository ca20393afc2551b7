/*
 * Uses the md5 returned by the delete call to drop the matching face from whichever make-face
 * dialog is showing.
 */
package app.mine

import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.tyginc.ushowface.R
import toast.ToastUtils

/**
 * A saved face was deleted from the make-face dialog: it leaves the open dialog.
 */
class DeleteSuccessLambda(private val activity: MyCompositionVideoListActivity) : (String?) -> Unit {
    override fun invoke(md5: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(activity.resources.getString(R.string.txt_delete_success))
        // The toast shows even without an md5; only the dialog update is skipped. A dialog that is
        // hidden or null is left untouched.
        if (md5 == null) return
        activity.startMakeFaceDialog?.takeIf { it.isShowing }?.removeImageByMd5(md5)
        activity.coupleMakeFaceDialog?.takeIf { it.isShowing }?.removeMaterialByMd5(md5)
    }
}
