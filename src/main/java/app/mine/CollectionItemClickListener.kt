package app.mine

import android.view.View
import com.talvoria.aiface.home.model.BeautyCollectionBean

class CollectionItemClickListener(private val fragment: CollectedWorksFragment) : q3.d_2 {
    override fun onItemClick(adapter: m3.e_2<*, *>, view: View, position: Int) {
        CollectedWorksFragment.INITIAL
        val item = adapter.getItem(position) as BeautyCollectionBean
        // Outside edit mode a tap does nothing; in edit mode it toggles selection and redraws that
        // row.
        if (fragment.adapter.editMode) {
            item.isSel = !item.isSel
            fragment.adapter.notifyItemChanged(position)
        }
    }
}
