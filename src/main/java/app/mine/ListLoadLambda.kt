/*
 * Receives a loaded page of user works for the composition list fragment. When page is 1, old rows
 * are cleared first, so a refresh replaces the list instead of adding to it.
 */
package app.mine

import android.view.View
import com.talvoria.aiface.mine.model.UserWorkBean

class ListLoadLambda(
    private val fragment: CompositionListFragment
): (List<UserWorkBean>) -> Unit {
    override fun invoke(p1: List<UserWorkBean>) {
        fragment.apply {
            stopLoading()
            if (page == 1) {
                //刷新处理
                adapter.data.clear()
            }
            //有数据，追加显示
            adapter.addData(p1)
            // The empty text reflects the whole list, while no-more-data is set only when the
            // latest page came back empty.
            binding?.emptyText?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            binding?.rootView?.setNoMoreData(p1.isEmpty())
        }
    }
}
