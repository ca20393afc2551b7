/*
 * Forwards a row click to the adapter's current itemClickListener, if one is set, with the item
 * and bind-time position.
 */
package app.mine.adapter

import android.view.View
import com.talvoria.aiface.mine.model.CollectItemBean

class CollectItemClickListener(
    private val adapter: CollectAdapter,
    private val item: CollectItemBean,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.itemClickListener?.onItemSelected(item, position)
    }
}
