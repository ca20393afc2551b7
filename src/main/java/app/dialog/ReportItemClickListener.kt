/*
 * Single-choice click handler: it marks only the clicked reason as selected, clears every other
 * entry in the adapter's data, then redraws the whole list.
 */
package app.dialog

import android.view.View
import com.talvoria.aiface.dialog.ReportDialog

class ReportItemClickListener(val adapter: ReportDialog.ReasonAdapter, val item: ReportDialog.ReportReason) : View.OnClickListener {
    override fun onClick(view: View?) {
        for (value in adapter.data) {
            (value as ReportDialog.ReportReason).isSel = value == item
        }
        adapter.notifyDataSetChanged()
    }
}
