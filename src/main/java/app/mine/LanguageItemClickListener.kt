/*
 * Makes the language list single-choice by flagging only items whose id equals the tapped one,
 * then redrawing the whole list.
 */
package app.mine

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.talvoria.aiface.mine.LanguageSetActivity
import com.talvoria.aiface.mine.model.LanguageItemBean

class LanguageItemClickListener(
    private val activity: LanguageSetActivity
): OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as LanguageItemBean
        activity.adapter.data.forEach {
            // Every item is rewritten in one pass, so the earlier selection is cleared as the new
            // one is set.
            it.isSel = it.id == item.id
        }
        // A full refresh is used because the old selection can be in any row.
        activity.adapter.notifyDataSetChanged()
    }
}
