/*
 * Binds each collection bean into a BeautyCollectionView grid and gives it item and more listeners
 * that hold this adapter, the bean and the holder. The editMode flag swaps the more icon for a
 * selection toggle that shows isSel.
 */
package app.mine.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.home.model.BeautyCollectionBean
import com.talvoria.aiface.view.BeautyCollectionView
import com.tyginc.ushowface.R
import com.chad.library.adapter.base.BaseQuickAdapter

class BeautyCollectionAdapter : BaseQuickAdapter<BeautyCollectionBean, BaseViewHolder>(R.layout.compilation_list_item) {
    /**
     * This is read only while binding, so visible rows need a notify after it changes.
     */
    var editMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: BeautyCollectionBean) {
        val gridView = holder.getView<BeautyCollectionView>(R.id.beautyCollectionView)
        gridView.initGridView(item.content?:"", item.attach_count, item.attach, true)
        gridView.setOnItemClickListener(BeautyItemClickListener(this, item, holder))
        gridView.setMoreListener(BeautyMoreClickListener(this, item, holder))
        if (editMode) {
            gridView.setMoreIcon(R.drawable.choose_composition_selector)
            gridView.setMoreViewSel(item.isSel)
        } else {
            gridView.setMoreIcon(R.mipmap.icon_collection_next)
        }
    }
}
