/*
 * Completes a report from CompilationListFragment: after the String cast it shows the
 * upload-success toast and closes the loading and report dialogs.
 */
package app.callbacks

import com.talvoria.aiface.dialog.ReportDialog
import com.tyginc.ushowface.R
import app.utils.LoadingDialogManager
import toast.ToastUtils

class ReportSubmitHandler(
    private val fragment: CompilationListFragment,
    private val dialog: ReportDialog
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        (value as String)

        ToastUtils.show(fragment.resources.getString(R.string.txt_upload_success))
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        dialog.dismiss()
    }
}
