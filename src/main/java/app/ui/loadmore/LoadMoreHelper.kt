package app.ui.loadmore

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.drag.DragSwipeCallback
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Links an adapter to an ItemTouchHelper through a DragSwipeCallback, and converts ViewHolder
 * positions into indexes in the data list.
 */
open class LoadMoreHelper(val adapter: BaseQuickAdapter<*, *>) {
    var enabled = false
    var loadMoreState = DragSwipeCallback(this)
    var loadMoreModule = ItemTouchHelper(loadMoreState)

    init {
        enabled = true
    }

    fun getViewHolderPosition(viewHolder: RecyclerView.ViewHolder): Int {
        // Header rows are excluded. For example, with 2 headers, adapter position 5 maps to data
        // index 3.
        return viewHolder.adapterPosition - adapter.headerLayoutCount
    }

    fun isPositionInData(position: Int): Boolean {
        // Valid indexes run from 0 up to data.size - 1, so header positions, which become
        // negative, and footer positions are both rejected.
        return position >= 0 && position < adapter.data.size
    }
}
