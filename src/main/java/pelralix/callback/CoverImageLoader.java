/*
 * Image loading hook for the camera view that loads a URL into the camera view's cover view.
 */
package pelralix.callback;

import android.widget.ImageView;

import com.luck.lib.camerax.listener.ImageCallbackListener;
import app.common.ImageLoader;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

public class CoverImageLoader implements ImageCallbackListener {
    public final DHCameraActivity activity;

    public CoverImageLoader(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadImage(String url, ImageView imageView) {
        // The image always goes into the cover view of the activity's camera view, whatever
        // imageView is passed in.
        ImageLoader.loadUrl(activity, url, activity.binding.cameraView.getCoverView());
    }
}
