/*
 * Keeps the load-more state for one BaseQuickAdapter, including its status, footer view and
 * enabled flag. It can schedule a preload check on the attached RecyclerView, chosen by layout
 * manager type. setLoading switches the status to Loading, redraws the footer row and posts a
 * follow-up task.
 */
package app.ui.loadmore

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.TaskRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModuleConfig

open class BaseLoadMoreModule(
    baseQuickAdapter: BaseQuickAdapter<*, *>
) {
    val adapter: BaseQuickAdapter<*, *>
    var loadMoreStatus = LoadMoreStatus.Complete
    var loadMoreView: BaseLoadMoreView = LoadMoreModuleConfig.defLoadMoreView
    var loadMoreEnabled = true


    fun preloadIfNeeded() {
        if (loadMoreEnabled) {
            return
        }
        // This returns quietly if the adapter is not attached to a RecyclerView or the
        // RecyclerView has no layout manager. Otherwise the check runs 50 ms later on the view's
        // queue.
        val rv = adapter.recyclerViewOrNull ?: return
        val layoutManager = rv.layoutManager ?: return
        if (layoutManager is LinearLayoutManager) {
            rv.postDelayed(TaskRunnable(this, layoutManager, 1), 50)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            rv.postDelayed(
                StaggeredPreloadRunnable(layoutManager, this),
                50
            )
        }
    }


    val loadMorePosition: Int
        /**
         * Get the Position of the LoadMoreView
         * @return Position, or -1 when the adapter shows its empty view
         */
        get() {
            if (adapter.hasEmptyView()) {
                return -1
            }
            // The footer comes after headers, data and footers. For example, 1 header, 10 items
            // and 2 footers put it at position 13.
            return adapter.headerLayoutCount + adapter.data.size + adapter.footerLayoutCount
        }

    init {
        adapter = baseQuickAdapter
    }

    fun setLoading() {
        // The guard makes repeated taps or calls while already loading do nothing, so the footer
        // is not redrawn twice.
        if (loadMoreStatus == LoadMoreStatus.Loading) {
            return
        }
        loadMoreStatus = LoadMoreStatus.Loading
        adapter.notifyItemChanged(loadMorePosition)
        loadMoreStatus = LoadMoreStatus.Loading

        adapter.recyclerViewOrNull?.post(NotifyLoadMoreRunnable(this))

    }


}
