/*
 * Runnable that setLoading posts to the RecyclerView, carrying the load-more module that created
 * it.
 */
package app.ui.loadmore

class NotifyLoadMoreRunnable(val module: BaseLoadMoreModule) : Runnable {
    override fun run() {
    }


}
