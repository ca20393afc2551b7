/*
 * Calls the adapter's deleteCallback with the captured item's md5, or an empty string if it is
 * null.
 */
package app.mine.adapter

import com.talvoria.aiface.mine.model.MineMaterialItem

class MaterialDeleteLambda(
    private val callback: MaterialAdapter,
    private val item: MineMaterialItem
) : (MineMaterialItem) -> Unit {
    override fun invoke(it: MineMaterialItem) {
        callback.deleteCallback(item.md5 ?: "")
    }
}
