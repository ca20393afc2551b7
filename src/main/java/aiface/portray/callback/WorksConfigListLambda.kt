/*
 * Receives the user's image list for the works screen. It closes the loading dialog, builds a new
 * StartMakeFaceDialog and stores it on the activity, attaches WorksMaterialActionListener, fills
 * the dialog with the list and shows it.
 */
package aiface.portray.callback

import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.libbase.db.UshowConfigEntity

class WorksConfigListLambda(
    private val activity: com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity
) : (List<UshowConfigEntity>?) -> Unit {
    override fun invoke(it: List<UshowConfigEntity>?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        val dialog = StartMakeFaceDialog(activity)
        // The dialog is stored on the activity before it is configured, so later code that reads
        // activity.makeFaceDialog gets this new instance.
        activity.makeFaceDialog = dialog
        dialog.setListener(WorksMaterialActionListener(activity))
        // The list is cast to ArrayList, and null is passed as the second argument of
        // setUserImages.
        activity.makeFaceDialog?.setUserImages(it as ArrayList<UshowConfigEntity>, null)
        activity.makeFaceDialog?.show()
    }
}
