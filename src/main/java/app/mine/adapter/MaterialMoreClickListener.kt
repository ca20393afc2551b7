/*
 * On a delete icon click, opens a MaterialDeleteDialog for the item. The dialog gets a
 * MaterialDeleteLambda that reports the item's md5 to the adapter's deleteCallback.
 */
package app.mine.adapter

import android.view.View
import app.dialog.MaterialDeleteDialog
import com.talvoria.aiface.mine.model.MineMaterialItem

class MaterialMoreClickListener(
    private val adapter: MaterialAdapter,
    private val item: MineMaterialItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val lambda = MaterialDeleteLambda(adapter, item)
        MaterialDeleteDialog(adapter.context, item, lambda).show()
    }
}
