package app.click

import android.view.View
import app.dialog.MaterialDeleteDialog
import app.mine.adapter.MaterialDeleteAction
import app.mine.adapter.MineMaterialAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.MineMaterialItem

/**
 * 删除弹窗点击
 */
class MaterialClickListener(
    private val adapter: Any,
    private val bean: Any,
    private val position: Int
) : View.OnClickListener {

    /**
     * Position decides the casts: 0 goes to MaterialClickHandler.onChildViewClick, and any other
     * value needs a MineMaterialAdapter and a MineMaterialItem.
     */
    override fun onClick(v: View?) {
        when (position) {
            0 -> {
                MaterialClickHandler.onChildViewClick(adapter as BaseViewHolder, bean as MaterialClickHandler, v)
            }
            else -> {
                //删除
                val adapter = adapter as MineMaterialAdapter
                val bean = bean as MineMaterialItem
                // The delete action is handed to the dialog rather than run here.
                val dialog = MaterialDeleteDialog(adapter.context,bean, MaterialDeleteAction(adapter, bean))
                dialog.show()
            }
        }
    }
}
