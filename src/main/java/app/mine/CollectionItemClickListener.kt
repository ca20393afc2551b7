/*
 * Toggles selection of a tapped collection row while the fragment's adapter is in edit mode, then
 * redraws only that row. Outside edit mode, a tap changes nothing.
 */
package app.mine

import android.view.View
import com.talvoria.aiface.home.model.BeautyCollectionBean

class CollectionItemClickListener(private val fragment: CollectedWorksFragment) : com.chad.library.adapter.base.listener.OnItemClickListener {
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        CollectedWorksFragment.INITIAL
        val item = adapter.getItem(position) as BeautyCollectionBean
        if (fragment.adapter.editMode) {
            item.isSel = !item.isSel
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
