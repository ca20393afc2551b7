/*
 * Appends a loaded page to the fragment's adapter and ends both the refresh and load-more
 * spinners. It then sets the no-more-data flag and the empty view from the result.
 */
package app.cutvideo.listeners

import android.view.View
import com.talvoria.aiface.playmethod.model.PlayItemBean

/**
 * 处理分页列表的加载结果。
 */
class LoadListLambda(private val fragment: PlayFragment) : Function1<List<PlayItemBean>, Unit> {
    override fun invoke(list: List<PlayItemBean>) {
        fragment.binding?.refreshLayout?.finishRefresh()
        fragment.binding?.refreshLayout?.finishLoadMore()
        val adapter = fragment.adapter
        if (adapter != null) {
            // Size is read before addAll so the insert notice starts at the old end: 10 items plus
            // a page of 5 inserts positions 10 to 14.
            val size = adapter.dataList.size
            adapter.dataList.addAll(list)
            adapter.notifyItemRangeInserted(size, list.size)
        }
        fragment.binding?.refreshLayout?.setNoMoreData(list.isEmpty())
        fragment.binding?.emptyView?.visibility =
            if ((fragment.adapter?.itemCount ?: 0) > 0) View.GONE else View.VISIBLE
    }
}
