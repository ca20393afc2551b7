/*
 * Click handler for one row in the works dialog. It stores the row position in the adapter's
 * selectedCount, toggles the item's isSel flag, redraws that row and finally calls the adapter's
 * listener.
 */
package app.dialog

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.dialog.PortrayWorksDialog
import com.talvoria.aiface.mine.model.UserWorkBean

class PortrayWorkClickListener(val adapter: PortrayWorksDialog.WorkAdapter, val holder: BaseViewHolder, val item: UserWorkBean) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectedCount = holder.getPosition()
        item.isSel = !item.isSel
        // Only the clicked row is refreshed, so other rows keep their current selection state.
        adapter.notifyItemChanged(holder.position)
        adapter.listener()
    }
}
