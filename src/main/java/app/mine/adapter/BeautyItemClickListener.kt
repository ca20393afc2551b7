/*
 * Handles clicks inside one collection grid row. Tapping an attachment shows the member unlock
 * dialog for marked items. For any other attachment it opens the pager at that position over the
 * bean's attachments. The more action opens the detail screen, or toggles selection in edit mode.
 */
package app.mine.adapter

import app.dialog.UnlockMemberDialog
import share.GeometryHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.CompilationViewPagerActivity
import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.talvoria.aiface.mine.CollectDetialActivity
import com.talvoria.aiface.view.BeautyCollectionView

class BeautyItemClickListener(
    private val adapter: BeautyCollectionAdapter,
    private val bean: BeautyCollectionBean,
    private val holder: BaseViewHolder
) : BeautyCollectionView.OnItemClickListener {
    override fun onItemClick(remoteData: Any, position: Int) {
        if (remoteData is AttachsBean) {
            if (remoteData.is_mark == 1) {
                UnlockMemberDialog(adapter.context).show()
            } else {
                // The list goes through the shared GeometryHelper field, not the intent, and is
                // set before the pager is started.
                GeometryHelper.pending = bean.attach
                CompilationViewPagerActivity.start(adapter.context, position)
            }
        }
    }

    override fun onMoreClick() {
        if (!adapter.editMode) {
            CollectDetialActivity.start(adapter.context, bean.resource_id.toString(), bean.content?:"", true)
        } else {
            bean.isSel = !bean.isSel
            // holder.position is read at click time, so the rebind targets the row where it sits
            // now.
            adapter.notifyItemChanged(holder.position)
        }
    }
}
