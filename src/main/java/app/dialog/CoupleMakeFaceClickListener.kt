/*
 * Click handler that deselects the material named by the tag on the dialog's right crop view, then
 * calls the dialog listener's onDelClick with 1.
 */
package app.dialog

import android.view.View
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog

class CoupleMakeFaceClickListener(val dialog: CoupleMakeFaceDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fromTag = dialog.binding?.cropRight?.tag
        dialog.deselectMaterial((fromTag ?: "").toString())
        dialog.listener?.onDelClick(1)
    }
}
