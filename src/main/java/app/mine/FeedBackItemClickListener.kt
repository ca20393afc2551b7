/*
 * Passes a click on to the adapter's listener as an item click, with the bound item and the holder
 * position as read at click time, not at bind time.
 */
package app.mine

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.FeedBackActivity

class FeedBackItemClickListener(
    private val adapter: FeedBackActivity.FeedBackImgAdapter,
    private val item: FeedBackActivity.FeedBackImgItem,
    private val helper: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.listener?.onItemClick(item, helper.position)
    }

}
