package app.click

import android.view.View
import app.mine.adapter.MineMaterialAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.MineMaterialItem

/**
 * position 为 0 时交给 MaterialClickHandler 处理，其他值处理素材条目
 */
class ItemClickListener(
    private val adapter: Any,
    private val bean: Any,
    private val position: Int
) : View.OnClickListener {

    /**
     * Both arguments are cast by position: 0 expects a BaseViewHolder and MaterialClickHandler,
     * any other value a MineMaterialAdapter and MineMaterialItem.
     */
    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                MaterialClickHandler.onItemViewClick(adapter as BaseViewHolder, bean as MaterialClickHandler, v)
            }
            else -> {
                //添加到素材库
                val adapter = adapter as MineMaterialAdapter
                val bean = bean as MineMaterialItem
                adapter.listener?.onAddClick(bean)
            }
        }
    }
}
