package app.mine

import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.libbase.db.UshowConfigEntity

/**
 * Remake with a face: the saved faces are loaded, so the make-face dialog opens with them.
 */
class ShowMakeFaceDialogLambda(private val activity: MyCompositionVideoListActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val dialog = StartMakeFaceDialog(activity)
        activity.startMakeFaceDialog = dialog
        dialog.setListener(MaterialActionCallback(activity))
        dialog.setUserImages(ArrayList(data as List<UshowConfigEntity>? ?: emptyList()), null)
        dialog.show()
    }
}
