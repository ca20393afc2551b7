package app.ui.loadmore

import android.view.View
import com.chad.library.adapter.base.loadmore.LoadMoreStatus

/**
 * Retries or continues loading when the footer is tapped. The Fail and Complete states both call
 * setLoading, and taps in other states are ignored.
 */
class LoadMoreClickListener(val module: BaseLoadMoreModule) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (module.loadMoreStatus) {
            LoadMoreStatus.Fail -> {

                module.setLoading()
            }

            LoadMoreStatus.Complete -> module.setLoading()

            else -> {}
        }
    }
}
