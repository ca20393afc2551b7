/*
 * Click listener for a collection row's more view, with the same logic as
 * BeautyItemClickListener.onMoreClick. Outside edit mode it opens the detail screen; in edit mode
 * it flips isSel and rebinds the row.
 */
package app.mine.adapter

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.talvoria.aiface.mine.CollectDetialActivity

class BeautyMoreClickListener(
    private val adapter: BeautyCollectionAdapter,
    private val item: BeautyCollectionBean,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!adapter.editMode) {
            CollectDetialActivity.start(adapter.context, item.resource_id.toString(), item.content?:"", true)
        } else {
            item.isSel = !item.isSel
            adapter.notifyItemChanged(holder.position)
        }
    }
}
