/*
 * Loads images the camera library requests into the activity's cover view; the ImageView passed in
 * is not used.
 */
package app.callback

import android.widget.ImageView
import com.luck.lib.camerax.listener.ImageCallbackListener as ImageLoadCallback
import app.common.ImageLoader
import com.talvoria.aiface.guide.CameraActivity

class CoverImageLoader(private val target: CameraActivity) : ImageLoadCallback {
    override fun onLoadImage(url: String?, view: ImageView?) {
        val compositeView = target.binding.cameraView.coverView
        ImageLoader.loadUrl(target, url, compositeView)
    }
}
