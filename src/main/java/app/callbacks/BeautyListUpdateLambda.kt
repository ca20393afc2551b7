/*
 * Applies one page of loaded beauty items to the owning fragment's adapter: page 1 replaces the
 * list and later pages append to it. The no-more-data flag and the empty text then follow the
 * result.
 */
package app.callbacks

import android.view.View
import com.talvoria.aiface.home.model.BeautyCollectionBean

class BeautyListUpdateLambda(private val owner: CompilationListFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val beautyBeans = value as List<BeautyCollectionBean>
        val fragment = owner
        fragment.finishLoading()
        if (fragment.page == 1) {
            fragment.adapter?.items?.clear()
        }
        val adp = fragment.adapter
        if (adp != null) {
            adp.items.addAll(beautyBeans)
            // The start index is the old size: 20 items plus a batch of 10 gives a range starting
            // at 20 with a count of 10.
            adp.notifyItemRangeInserted(adp.items.size - beautyBeans.size, beautyBeans.size)
            if (adp.items.size == beautyBeans.size) {
                adp.notifyDataSetChanged()
            }
        }
        fragment.baseBinding?.rootView?.setNoMoreData(beautyBeans.isEmpty())
        fragment.baseBinding?.emptyText?.setVisibility(
            if (fragment.adapter?.items?.isEmpty() == true) View.VISIBLE else View.GONE
        )
    }
}
