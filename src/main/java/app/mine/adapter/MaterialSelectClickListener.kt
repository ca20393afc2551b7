/*
 * Handles a click by making the stored item the only selected material, matched by id, among
 * entries that are not add entries. It then redraws the whole list and reports the selection to
 * the adapter's listener. It does nothing while the adapter is not selectable.
 */
package app.mine.adapter

import android.view.View
import com.talvoria.aiface.mine.model.MineMaterialItem

class MaterialSelectClickListener(
    private  val adapter: MineMaterialAdapter,
    private val item: MineMaterialItem,
    ) :
    View.OnClickListener{
    override fun onClick(view: View?) {
        val outAdapter = adapter
        val selectedItem = item
        if (!outAdapter.selectable) return

        for (material in outAdapter.data) {
            if (!material.isAdd) {
                material.isSel = material.id == selectedItem.id
            }
        }

        outAdapter.notifyDataSetChanged()
        if (outAdapter.getListener() != null) {
            outAdapter.getListener()!!.onSelect(selectedItem)
        }
    }
}
