/*
 * Applies a loaded page to the fragment after ending its refresh and load states. If the list
 * stays empty, it shows the subtitle, leaves selection mode, hides the operate view and resets the
 * title to the edit label.
 */
package app.ixvenex

import android.view.View
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.tyginc.ushowface.R

/**
 * 处理分页列表的刷新结果。
 */
class RefreshListLambda(private val fragment: CustomTemplateFragment) : Function1<List<AIHomeItemBean>, Unit> {
    override fun invoke(list: List<AIHomeItemBean>) {
        fragment.finishRefreshAndLoad()
        fragment.adapter?.let {
            it.items.addAll(list)
            if (it.items.isNotEmpty()) {
                // Start is new size minus page size: 8 old items plus 4 new inserts at positions 8
                // to 11.
                it.notifyItemRangeInserted(it.items.size - list.size, list.size)
            }
            // Equal sizes mean the list was empty before this page, so the whole list is redrawn
            // as well.
            if (it.items.size == list.size) {
                it.notifyDataSetChanged()
            }
        }
        fragment.binding?.subtitleText?.visibility = if (fragment.adapter?.itemCount == 0) View.VISIBLE
        else View.GONE
        if (fragment.adapter?.itemCount == 0) {
            fragment.loginPromptShown = false
            fragment.adapter?.selectionMode = false
            fragment.tempOperateView?.visibility = View.GONE
            fragment.binding?.titleText?.text =
                fragment.resources.getString(R.string.txt_edit)
            fragment.adapter?.notifyDataSetChanged()
        }
        fragment.binding?.refreshLayout?.setNoMoreData(list.isEmpty())
    }
}
