/*
 * Handles taps inside one collection row, choosing between the attachment viewer and the member
 * unlock dialog, and routes the more tap to the collection detail screen. Before each screen
 * starts, the bean's attach list is stored in GeometryHelper.pending.
 */
package app.ui.adapter3

import app.cast.VipUtils
import app.dialog.UnlockMemberDialog
import com.talvoria.aiface.home.CompilationViewPagerActivity
import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.talvoria.aiface.mine.CollectDetialActivity
import com.talvoria.aiface.view.BeautyCollectionView
import com.tyginc.ushowface.R
import share.GeometryHelper

class BeautyItemClickListener(val adapter: BeautyCollectionAdapter, val bean: BeautyCollectionBean) :
    BeautyCollectionView.OnItemClickListener {
    override fun onItemClick(obj: Any, index: Int) {
        // Marked attachments always get the unlock dialog, even for VIP users; other objects are
        // ignored.
        if (obj is AttachsBean) {
            if (obj.is_mark == 1) {
                UnlockMemberDialog(adapter.context).show()
            } else {
                if (VipUtils.isVip()) {
                    GeometryHelper.pending = bean.attach
                    CompilationViewPagerActivity.start(adapter.context, index)
                } else {
                    // Non-VIP users open only the first six cells: index 5 opens the viewer, while
                    // index 6 shows the dialog with the tips text.
                    if (index >= 6) {
                        val dialog = UnlockMemberDialog(adapter.context)
                        dialog.show()
                        dialog.setText(adapter.context.resources.getString(R.string.txt_unlock_member_tips2))
                    } else {
                        GeometryHelper.pending = bean.attach
                        CompilationViewPagerActivity.start(adapter.context, index)
                    }
                }
            }
        }
    }

    override fun onMoreClick() {
        GeometryHelper.pending = bean.attach
        CollectDetialActivity.start(adapter.context, bean.id.toString(), bean.content ?: "", bean.collection_status == 1)
    }
}
