/*
 * Acts as a click callback that passes the stored item, not the invoked argument, to the adapter
 * listener's onDeleteClick, and does nothing when no listener is set.
 */
package app.mine.adapter

import com.talvoria.aiface.mine.model.MineMaterialItem

class MaterialDeleteAction(
    private val adapter: MineMaterialAdapter,
    private val item: MineMaterialItem): ((MineMaterialItem)-> Unit){
    override fun invoke(it: MineMaterialItem) {
        val interAdapter = adapter
        val interItem = item
        if (interAdapter.getListener() != null) {
            interAdapter.getListener()!!.onDeleteClick(interItem)
        }
    }
}
