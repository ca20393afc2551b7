/*
 * Given the user's stored material entries, closes the loading dialog and builds a new
 * StartMakeFaceDialog on the activity. It wires a MaterialActionListener, passes the entries and
 * shows the dialog.
 */
package app.ixvenex

import app.utils.LoadingDialogManager
import com.talvoria.aiface.customtemplate.CustomMakeActivity
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.libbase.db.UshowConfigEntity

/**
 * 开始制作时选择用户素材。
 */
class StartMakeFaceLambda(private val activity: CustomMakeActivity) : Function1<List<UshowConfigEntity>, Unit> {
    override fun invoke(list: List<UshowConfigEntity>) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        activity.startMakeFaceDialog = StartMakeFaceDialog(activity)
        activity.startMakeFaceDialog?.setListener(MaterialActionListener(activity))
        // The cast needs the list to be an ArrayList at runtime; any other List type throws
        // ClassCastException.
        activity.startMakeFaceDialog?.setUserImages(list as ArrayList<UshowConfigEntity>, null)
        activity.startMakeFaceDialog?.show()
    }
}
