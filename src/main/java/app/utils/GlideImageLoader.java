package app.utils;

import android.content.Context;
import android.widget.ImageView;

import app.cast.ActivityUtil;

import com.bumptech.glide.Glide;

import engine.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    /**
     * Holder idiom: the single instance is created when InstanceHolder is first accessed, with the
     * JVM guaranteeing one-time initialization.
     */
    public static final class InstanceHolder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    private GlideImageLoader() {
    }

    public void loadImageResized(Context context, ImageView imageView, String uri, int width, int height) {
        // Nothing loads unless ActivityUtil accepts the context; the view then keeps its current
        // image.
        if (ActivityUtil.isValidContext(context)) {
            Glide.with(context).load(uri).override(width, height).into(imageView);
        }
    }

    public void loadImage(Context context, String uri, ImageView imageView) {
        if (ActivityUtil.isValidContext(context)) {
            // Always decodes at a fixed 200x200 and center-crops, whatever the view's size.
            Glide.with(context).load(uri).override(200, 200).centerCrop().into(imageView);
        }
    }
}
