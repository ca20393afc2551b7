package app.dialog

import android.view.View
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog

class ConfirmClickListener(val dialog: CoupleMakeFaceDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        // Passes 1, while FeedbackClickListener kind 0 passes 0.
        dialog.listener?.onDelClick(1)
    }
}
