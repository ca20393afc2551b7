/*
 * Lets the picture-selector library load its thumbnails and previews with Glide. A single instance
 * is exposed through the holder class. Every request first checks that the context's activity is
 * still valid, and does nothing otherwise.
 */
package app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageLoader implements ImageEngine {
    public static final class InstanceHolder {
        public static final GlideImageLoader INSTANCE = new GlideImageLoader();
    }

    private GlideImageLoader() {
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String uri, int width, int height) {
        // Nothing loads unless the context's activity is still alive; the view then keeps its current
        // image.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(uri).override(width, height).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, String uri, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(uri).override(200, 200).centerCrop().into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String uri, ImageView imageView) {
        loadImage(context, uri, imageView);
    }

    @Override
    public void loadGridImage(Context context, String uri, ImageView imageView) {
        loadImage(context, uri, imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pausing and resuming act on every Glide request tied to this context, not just on the
        // selector's.
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}
