/*
 * Applies one loaded page of collected items to the fragment: it ends the loading state, replaces
 * the list on page 1 and appends on later pages, then updates the empty text and the no-more-data
 * flag.
 */
package app.mine

import androidx.core.view.isVisible
import com.talvoria.aiface.mine.model.CollectItemBean

class CollectDataConsumer(
    private val fragment: CollectItemFragment
): (List<CollectItemBean>) -> Unit {
    override fun invoke(list: List<CollectItemBean>) {
        fragment.finishLoading()
        if (fragment.page == 1) {
            fragment.adapter?.dataList?.clear()
        }
        fragment.adapter?.apply {
            val size = dataList.size
            dataList.addAll(list)
            notifyItemRangeInserted(size, list.size)
            // This is true when the list was empty before this batch, for example on page 1 after
            // the clear.
            if (dataList.size == list.size) {
                notifyDataSetChanged()
            }
        }
        fragment.binding?.emptyText?.apply {
            isVisible = (fragment.adapter != null && fragment.adapter?.dataList?.isEmpty() == true)
        }
        fragment.binding?.rootView?.setNoMoreData(list.isEmpty())
    }

}
