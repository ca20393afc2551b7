/*
 * Handles a successful delete by hiding the shared loading dialog and showing a success toast. It
 * then removes the deleted image from the activity's make-face dialog if one exists.
 */
package selrilia

import com.talvoria.aiface.dialog.StartMakeFaceDialog
import com.talvoria.aiface.pay.PayActivity
import com.tyginc.ushowface.R
import toast.ToastUtils
import app.utils.LoadingDialogManager

public class DeleteSuccessCallback(pa: PayActivity) :
    Function1<String?, Unit> {
    @Override
    public override fun invoke(it: String?) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
        ToastUtils.show(this@DeleteSuccessCallback.activity.getResources().getString(R.string.txt_delete_success))
        var makeFaceDialogRef: StartMakeFaceDialog? = this@DeleteSuccessCallback.activity.makeFaceDialog
        if (makeFaceDialogRef != null) {
            // The received string is used as the image's md5 and is forced non-null here.
            makeFaceDialogRef.removeImageByMd5(it!!)
        }
    }

    public val activity: PayActivity
    init {
        activity = pa
    }
}
