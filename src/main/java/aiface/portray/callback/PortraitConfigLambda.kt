/*
 * Takes the loaded user image configs for the portrait detail screen and closes the loading
 * dialog. It then builds a StartMakeFaceDialog, stores it on the activity, fills it with the
 * images and the style's first default image, and shows it.
 */
package aiface.portray.callback

import app.utils.LoadingDialogManager
import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.draw.PortrayPersonDetialActivity
import com.talvoria.libbase.db.UshowConfigEntity

class PortraitConfigLambda(
    private val activity: PortrayPersonDetialActivity
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        // The cast here and the later cast to ArrayList both assume the result is an ArrayList of
        // UshowConfigEntity. Any other type throws ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val list = result as List<UshowConfigEntity>
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        
        val context = activity
        val dialog = StartMakeFaceDialog(context)
        activity.makeFaceDialog = dialog
        dialog.setListener(DetailMaterialActionListener(activity))
        
        // 获取默认头像
        val defaultImages = activity.styleResult?.let { style ->
            style.user_default_img?.takeIf { !it.isNullOrEmpty() }?.let { it[0] }
        }
        
        // defaultImages is null when there is no style or its default image list is null or empty.
        // Otherwise it is the list's first entry.
        activity.makeFaceDialog?.let { dialog ->
            dialog.setUserImages(list as ArrayList<UshowConfigEntity>, defaultImages)
        }
        activity.makeFaceDialog?.show()
    }
}
