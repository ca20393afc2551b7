package app.ui.loadmore

import com.chad.library.adapter.base.BaseQuickAdapter

interface BaseLoadMoreModuleProvider {
    /**
     * 创建 LoadMore Module
     *
     * @param baseQuickAdapter Adapter
     * @return 默认实现的 LoadMore Module
     */
    fun createLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        // Default builds a new module on each call. Override to swap in a custom one.
        return BaseLoadMoreModule(baseQuickAdapter)
    }
}
