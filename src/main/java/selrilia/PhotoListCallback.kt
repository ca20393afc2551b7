/*
 * Receives the loaded photo list and hides the loading dialog. A non-empty list opens the
 * make-face dialog with those photos. An empty list shows a photo example dialog whose callbacks
 * lead to the permission request or to the camera.
 */
package selrilia

import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.pay.PayActivity
import com.talvoria.libbase.db.UshowConfigEntity
import app.utils.LoadingDialogManager

public class PhotoListCallback(pa: PayActivity) :
    Function1<List<UshowConfigEntity>, Unit> {
    @Override
    public override fun invoke(it: List<UshowConfigEntity>) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        if (!it.isEmpty()) {
            this@PhotoListCallback.activity.showMakeFaceDialog(it)
        }
        else {
            val dialog = PhotoExampleDialog(this@PhotoListCallback.activity, true, false)
            dialog.setListener(PhotoExampleCallback(this@PhotoListCallback.activity))
            dialog.show()
        }
    }

    public val activity: PayActivity
    init {
        activity = pa
    }
}
