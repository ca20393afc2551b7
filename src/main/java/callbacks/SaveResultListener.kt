package callbacks

import app.dialog.AiResultSaveDialog
import com.talvoria.aiface.home.AIMakeResultActivity

/**
 * The member popup on the result screen: save goes the way of the save button (saved for a VIP,
 * the pay screen otherwise), close just closes the popup.
 */
class SaveResultListener(private val activity: AIMakeResultActivity) : AiResultSaveDialog.SaveResultListener {
    override fun onSave() {
        activity.loadingDialog?.dismiss()
        activity.needsReload = true
        activity.loadTaskById()
    }

    override fun onClose() {
        activity.loadingDialog?.dismiss()
    }
}
