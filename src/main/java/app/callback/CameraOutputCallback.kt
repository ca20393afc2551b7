/*
 * Receives the camera library's capture events. When a picture is saved, it hands the activity the
 * file path resolved from the activity's intent; error and recording events do nothing.
 */
package app.callback

import android.net.Uri
import android.provider.MediaStore
import com.luck.lib.camerax.listener.CameraListener as CompressListener
import app.common.UriPathResolver
import com.talvoria.aiface.guide.CameraActivity

class CameraOutputCallback(private val target: CameraActivity) : CompressListener {
    override fun onPictureSuccess(url: String) {
        // The url argument is not read. The path comes from the EXTRA_OUTPUT Uri in the intent
        // that started the activity, and that extra may be absent.
        val outputUri = target.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        val filePath = UriPathResolver.getPath(target, outputUri)
        target.handleCapturedPath(filePath)
    }

    override fun onError(errorCode: Int, errorString: String?, error: Throwable?) {
        /* Nothing */
    }

    override fun onRecordSuccess(url: String) {
        /* Nothing */
    }
}
