package app.ui.loadmore

import app.click.BaseQuickAdapter

/**
 * Takes the adapter but keeps no reference to it.
 */
open class LoadMoreLoader(baseQuickAdapter: BaseQuickAdapter<*, *>) {

}
