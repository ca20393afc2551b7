/*
 * Shows feedback records in a list, one FeedBackBean per row, and hands each record to the row's
 * FeedBackView to draw.
 */
package app.mine.adapter

import app.databinding.FeedBackBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.FeedBackBean
import com.talvoria.aiface.view.FeedBackView
import com.tyginc.ushowface.R

class FeedBackListAdapter :
    BaseQuickAdapter<FeedBackBean, BaseViewHolder>(R.layout.feedback_list_item) {


    @Override
    override fun convert(holder: BaseViewHolder, item: FeedBackBean) {
        val feedBackView = holder.itemView
        // The root view of feedback_list_item must be a FeedBackView, or this cast throws a
        // ClassCastException.
        val binding: FeedBackBinding = FeedBackBinding.bind(feedBackView as FeedBackView)
        binding.feedBackView.bindData(item)
    }
}
