package app.click

import android.view.View
import app.mine.adapter.MineMaterialAdapter
import com.talvoria.aiface.mine.model.MineMaterialItem

/**
 * 素材条目的点击; position 0 was BRVAH's item-click binding (it calls the adapter's protected
 * setOnItemClick), merged in here by the shrinker and left out.
 */
class ItemClickListener(
    private val adapter: Any,
    private val bean: Any,
    private val position: Int
) : View.OnClickListener {

    /**
     * Any position but 0 expects a MineMaterialAdapter and MineMaterialItem.
     */
    override fun onClick(v: View?) {
        when (position) {
            0 -> {}
            else -> {
                //添加到素材库
                val adapter = adapter as MineMaterialAdapter
                val bean = bean as MineMaterialItem
                adapter.getListener()?.onAddClick(bean)
            }
        }
    }
}
