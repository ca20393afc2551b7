/*
 * Runnable that finds the furthest item fully visible across all spans of a staggered grid.
 * BaseLoadMoreModule posts it 50 ms after preloadIfNeeded, which only happens when the layout
 * manager is a StaggeredGridLayoutManager.
 */
package app.ui.loadmore

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredPreloadRunnable(
    val manager: RecyclerView.LayoutManager,
    val module: BaseLoadMoreModule
) : Runnable {
    override fun run() {
        // The cast relies on preloadIfNeeded creating this runnable only for a
        // StaggeredGridLayoutManager.
        val layoutManager = manager as StaggeredGridLayoutManager
        val spanCount: Int = layoutManager.getSpanCount()
        val lastVisibleItemPositions = IntArray(spanCount)
        layoutManager.findLastCompletelyVisibleItemPositions(lastVisibleItemPositions)
        // The result stays -1 if there are no spans or no span has a fully visible item. For
        // example, with 2 spans reporting [7, 9], maxPosition becomes 9.
        var maxPosition = -1
        if (spanCount != 0) {
            for (position: Int in lastVisibleItemPositions) {
                if (position > maxPosition) {
                    maxPosition = position
                }
            }
        }
        val adapterItemCount: Int = module.adapter.getItemCount()
    }
}
