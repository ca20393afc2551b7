/*
 * Runs when MineFragment finishes deleting a material. It closes the loading dialog and removes
 * every adapter row whose md5 matches. It then sets the edit button's label from whether any
 * non-add rows remain.
 */
package app.mine

import app.utils.LoadingDialogManager
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R

class MaterialDeleteCallback(private val owner: MineFragment) : (String) -> Unit {
    override fun invoke(md5: String) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        // The loop works on a copy because remove() changes the adapter's own data list while it
        // runs.
        val arrayList = ArrayList<MineMaterialItem>(owner.materialAdapter!!.data)
        arrayList.forEach {
            if (it.md5 == md5) {
                owner.materialAdapter?.remove(it)
            }
        }
        owner.binding?.editView?.text = if (owner.materialAdapter!!.data.filter { !it.isAdd }.isEmpty()) {
            owner.resources.getString(R.string.txt_edit)
        } else {
            owner.resources.getString(R.string.txt_complete)
        }
    }
}
