package app.mine

import android.view.View
import app.cast.VipUtils
import app.dialog.UnlockMemberDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talvoria.aiface.home.CompilationViewPagerActivity
import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.aiface.mine.CollectDetialActivity
import share.GeometryHelper

/**
 * A picture of the beauty set: a marked one asks a non-VIP user to unlock, any other opens the
 * set's pager at that picture.
 */
class CollectDetailItemClickListener(private val activity: CollectDetialActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as AttachsBean
        if (item.is_mark == 1 && !VipUtils.isVip()) {
            UnlockMemberDialog(activity).show()
        } else {
            GeometryHelper.pending = activity.adapter.data
            CompilationViewPagerActivity.start(activity, position)
        }
    }
}
