package app.callback

import android.widget.ImageView
import app.camera.ImageLoadCallback
import app.common.ImageLoader
import com.talvoria.aiface.guide.CameraActivity

/**
 * Ignores the view it is given.
 */
class CoverImageLoader(private val target: CameraActivity) : ImageLoadCallback {
    override fun loadImage(url: String?, view: ImageView?) {
        // Always loads into the camera view's cover view.
        val compositeView = target.binding.cameraView.coverView
        ImageLoader.loadUrl(target, url, compositeView)
    }
}
