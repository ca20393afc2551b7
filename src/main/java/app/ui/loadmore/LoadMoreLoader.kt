/*
 * Open base class with no members, created per adapter by LoadMoreLoaderProvider.
 */
package app.ui.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

open class LoadMoreLoader(baseQuickAdapter: BaseQuickAdapter<*, *>) {

}
