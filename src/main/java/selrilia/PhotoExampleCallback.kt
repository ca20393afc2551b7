/*
 * Reacts to the photo example dialog. Confirming requests camera and media permissions and passes
 * the result to a handler bound to the pay activity; both depend on the OS version. Dismissing
 * opens the camera screen directly.
 */
package selrilia

import android.content.Intent
import android.os.Build
import com.talvoria.aiface.dialog.PhotoExampleDialog
import com.talvoria.aiface.guide.CameraActivity
import com.talvoria.aiface.pay.CameraPermissionResultConsumer
import com.talvoria.aiface.pay.CameraPermissionResultHandler
import com.talvoria.aiface.pay.PayActivity
import app.permission.PermissionRequester

public class PhotoExampleCallback(pa: PayActivity) :
    PhotoExampleDialog.ExampleListener {
    @Override
    public override fun onConfirm() {
        // API 33 replaced broad storage access with per-type media permissions, so newer devices
        // request those instead of write storage, and a different result consumer is used.
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionRequester(this@PhotoExampleCallback.activity).request("android.permission.CAMERA", "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO").subscribe(CameraPermissionResultConsumer(this@PhotoExampleCallback.activity))
        }
        else {
            PermissionRequester(this@PhotoExampleCallback.activity).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(CameraPermissionResultHandler(this@PhotoExampleCallback.activity))
        }
    }

    @Override
    public override fun onDismiss() {
        val isFromGuid = this@PhotoExampleCallback.activity.getIntent().getBooleanExtra("isFromGuid", false)
        val intent = Intent(this@PhotoExampleCallback.activity, CameraActivity::class.java)
        intent.putExtra("aiFace", false)
        intent.putExtra("isFromGuid", isFromGuid)
        // The result returns to the pay activity under request code 1000. isFromGuid is copied
        // from the activity's own intent and is false when absent.
        this@PhotoExampleCallback.activity.startActivityForResult(intent, 1000)
    }

    public val activity: PayActivity
    init {
        activity = pa
    }
}
