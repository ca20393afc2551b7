package app.click

import android.view.View
import app.dialog.MaterialDeleteDialog
import app.mine.adapter.MaterialDeleteAction
import app.mine.adapter.MineMaterialAdapter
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
     * Any position but 0 needs a MineMaterialAdapter and a MineMaterialItem. Position 0 was BRVAH's
     * child-click binding (the adapter's protected setOnItemChildClick), merged in here by the
     * shrinker and left out.
     */
    override fun onClick(v: View?) {
        when (position) {
            0 -> {}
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
