/*
 * Binds material thumbnails, loading http urls remotely and anything else from the local path. In
 * edit mode each row shows a delete icon. Its click opens a MaterialDeleteDialog, and through
 * MaterialDeleteLambda the item's md5 reaches the deleteCallback given at construction.
 */
package app.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common.ImageLoader
import app.databinding.CircleItemBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import de.hdodenhof.circleimageview.CircleImageView
import androidx.viewbinding.ViewBindings
import com.chad.library.adapter.base.BaseQuickAdapter
import java.io.File

class MaterialAdapter(val deleteCallback: (String) -> Unit) : BaseQuickAdapter<MineMaterialItem, BaseViewHolder>(R.layout.couple_face_list_item) {
    var editMode: Boolean = false

    override fun convert(holder: BaseViewHolder, item: MineMaterialItem) {
        val itemView = holder.itemView
        var missingId = R.id.civ_material
        val materialView = ViewBindings.findChildViewById<CircleImageView>(itemView, R.id.civ_material)
        if (materialView != null) {
            missingId = R.id.iv_del
            val delView = ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_del)
            if (delView != null) {
                // The binding is built by hand on each bind and is not cached in the holder, so
                // all lookups repeat every time.
                val binding = CircleItemBinding(itemView as RelativeLayout, materialView, delView)
                // Any url starting with http, which includes https, loads remotely. Otherwise the
                // image comes from item.path, not item.url.
                if (item.url.startsWith("http") || item.url.startsWith("https")) {
                    ImageLoader.loadUrl(context, item.url, binding.civMaterial)
                } else {
                    ImageLoader.loadFile(context, File(item.path), binding.civMaterial)
                }
                // The icon is shown or hidden on every bind, so toggling editMode reaches visible
                // rows only after a notify.
                binding.ivDel.visibility = if (editMode) View.VISIBLE else View.GONE
                binding.ivDel.setOnClickListener(MaterialMoreClickListener(this, item))
                return
            }
        }
        // Fails with the id of the first child view that is missing
        throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
    }
}
