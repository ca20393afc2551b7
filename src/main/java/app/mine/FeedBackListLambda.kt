/*
 * Appends each loaded page of feedback items to the list activity's adapter after stopping the
 * refresh and load indicators.
 */
package app.mine

import android.view.View
import com.talvoria.aiface.mine.FeedBackListActivity
import com.talvoria.aiface.mine.model.FeedBackBean

class FeedBackListLambda(
    private val activity: FeedBackListActivity
): (List<FeedBackBean>) -> Unit {
    override fun invoke(p1: List<FeedBackBean>) {
        activity.apply {
            stopRefreshAndLoad()
            //有数据，追加显示
            listAdapter.addData(p1)
            //是否显示空数据界面
            binding.refreshBinding.rootView.setNoMoreData(p1.isEmpty())
            // An empty page marks that no more data is left. The empty text depends on the whole
            // adapter list, so it stays hidden if earlier pages had items.
            binding.refreshBinding.emptyText.visibility = if (listAdapter.data.isEmpty()) View.VISIBLE else View.GONE

        }
    }
}
