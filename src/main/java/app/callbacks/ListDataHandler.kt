/*
 * Merges one page of AIHomeItemBean results into AIHomeListFragment's adapter.
 */
package app.callbacks

import android.view.View
import com.talvoria.aiface.home.AIHomeListFragment
import com.talvoria.aiface.home.model.AIHomeItemBean

class ListDataHandler(private val fragment: AIHomeListFragment) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        value as List<AIHomeItemBean>

        fragment.apply {
            finishLoading()

            // Page 1 replaces the list and later pages append; an empty page stops load-more, and
            // an empty adapter shows emptyText.
            if (page == 1) {
                adapter.data.clear()
            }

            adapter.addData(value)
            binding?.rootView?.setNoMoreData(value.isEmpty())
        }

        fragment.binding?.emptyText?.visibility = if (fragment.adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }
}
