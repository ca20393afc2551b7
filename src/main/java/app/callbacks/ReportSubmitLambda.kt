package app.callbacks

import androidx.lifecycle.Observer
import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.ReportDialog
import com.tyginc.ushowface.R

/** CompilationListFragment — submits the content report through the view model and observes the result. */
class ReportSubmitLambda(private val owner: CompilationListFragment) : (String, String, ReportDialog) -> Unit {
    override fun invoke(type: String, text: String, dialog: ReportDialog) {
        // The loading dialog is shown before the request is sent.
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(
                owner.requireActivity(),
                owner.getResources().getString(R.string.txt_reporting)
            )
        val adp = owner.adapter
        // get throws if clickedPosition is out of range; a null adapter yields the string "null"
        // as resource id.
        val videoBean = adp?.items?.get(owner.clickedPosition)
        val vm = owner.collectViewModel
        if (vm != null) {
            vm.addComplaint(
                videoBean?.resource_id.toString(),
                type,
                text
            )
        }
        val vm2 = owner.collectViewModel
        if (vm2 != null) {
            val ld = vm2.addResult
            if (ld != null) {
                val handler = ReportSubmitHandler(owner, dialog)
                // One observer per report replaces the earlier ones, bound to the fragment's
                // lifecycle; the result held before this report (handed over inside observe())
                // is not delivered to it.
                ld.removeObservers(owner)
                val observer = FunctionObserver(handler)
                var armed = false
                ld.observe(owner, Observer { if (armed) observer.onChanged(it) })
                armed = true
            }
        }
    }
}
