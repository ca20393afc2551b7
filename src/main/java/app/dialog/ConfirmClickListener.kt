/*
 * Forwards clicks to the dialog listener's onAddClick(1). If listener is null, the click does
 * nothing.
 */
package app.dialog

import android.view.View
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog

class ConfirmClickListener(val dialog: CoupleMakeFaceDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        // The right slot's add button.
        dialog.listener?.onAddClick(1)
    }
}
