package app.ui.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreLoaderProvider {
    /**
     * 创建 LoadMoreLoader
     *
     * @param baseQuickAdapter Adapter
     * @return 默认实现的 LoadMoreLoader
     */
    fun createLoadMoreLoader(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreLoader {
        // Default builds a new loader on each call. Override to supply another.
        return LoadMoreLoader(baseQuickAdapter)
    }
}
