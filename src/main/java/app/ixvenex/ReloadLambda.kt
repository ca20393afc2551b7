/*
 * Closes the loading dialog, empties the adapter and requests page 1 again, 20 items per page.
 */
package app.ixvenex

import app.utils.LoadingDialogManager

/**
 * 处理列表重新加载请求，从第一页重新拉取。
 */
class ReloadLambda(private val fragment: CustomTemplateFragment) : Function1<String, Unit> {
    override fun invoke(value: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // Reset before the call because pageIndex is passed as the page number.
        fragment.pageIndex = 1
        fragment.adapter?.items?.clear()
        fragment.adapter?.notifyDataSetChanged()
        fragment.viewModel?.loadUserFileList(fragment.pageIndex, 20)
    }
}
