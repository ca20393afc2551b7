/*
 * Provides a default factory that returns a plain LoadMoreHelper for the given adapter.
 */
package app.ui.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface LoadMoreHelperProvider {
    fun createLoadMoreHelper(baseQuickAdapter: BaseQuickAdapter<*, *>): LoadMoreHelper {
        return LoadMoreHelper(baseQuickAdapter)
    }
}
