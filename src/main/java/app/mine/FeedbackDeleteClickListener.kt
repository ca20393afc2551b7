/*
 * Forwards a tap on a feedback image's delete control to the adapter's listener, passing the item
 * and its holder position. If no listener is set, the tap does nothing.
 */
package app.mine

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.FeedBackActivity

class FeedbackDeleteClickListener(
    private val adapter: FeedBackActivity.FeedBackImgAdapter,
    private val item: FeedBackActivity.FeedBackImgItem,
    private val holder: BaseViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener?.onDeleteClick(item, holder.position)
    }
}
