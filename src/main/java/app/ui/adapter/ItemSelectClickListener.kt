/*
 * Handles a row tap. In selection mode it toggles the item's isSel flag and redraws that row;
 * otherwise it passes the item and position to the adapter's listener.
 */
package app.ui.adapter

import com.talvoria.aiface.home.model.AIHomeItemBean

class ItemSelectClickListener(
    private val adapter: TemplateExamineAdapter,
    private val item: AIHomeItemBean,
    private val position: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) { 
	        item?.let {
        if (adapter.selectionMode) {
            it.isSel = !it.isSel
            adapter.notifyItemChanged(position)
        } else {
            adapter.listener?.onItemClick(item, position)
        }
    } 
}
}
