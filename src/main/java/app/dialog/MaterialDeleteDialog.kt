/*
 * Non-cancelable confirmation dialog for deleting one material item, showing the item's picture
 * above buttons wired through the binding. deleteListener takes that same item as its argument.
 * The picture source depends on the item's url.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.common.ImageLoader
import app.databinding.AvatarDialogBinding
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.tyginc.ushowface.R
import java.io.File

class MaterialDeleteDialog(
    context: Context,
    val item: MineMaterialItem,
    val deleteListener: (MineMaterialItem) -> Unit
) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        val binding = DataBindingUtil.inflate<AvatarDialogBinding>(
            layoutInflater,
            R.layout.dialog_delete_material,
            null,
            false
        )
        setContentView(binding.root)
        //加载图片
        if (item.url.startsWith("http") || item.url.startsWith("https")) {
            ImageLoader.loadUrl(context, item.url, binding.avatarView)
        } else {
            ImageLoader.loadFile(context, File(item.path), binding.avatarView)
        }
        binding.dialog = this
    }

}
