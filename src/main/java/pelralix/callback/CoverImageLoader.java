package pelralix.callback;

import android.widget.ImageView;

import app.camera.ImageLoadCallback;
import app.common.ImageLoader;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

public class CoverImageLoader implements ImageLoadCallback {
    public final DHCameraActivity activity;

    public CoverImageLoader(DHCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadImage(String url, ImageView imageView) {
        // The imageView argument is ignored; the image always goes into the camera view's cover
        // view.
        ImageLoader.loadUrl(activity, url, activity.binding.cameraView.getCoverView());
    }
}
