/*
 * Adapts a Glide target to a bitmap callback: a loaded resource is passed on as a Bitmap, and
 * clearing the load passes null so the receiver can drop its reference.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ImageCallback;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import loader.BitmapLoader;

public class BitmapTarget extends CustomTarget {
    public final BitmapLoader.BitmapCallback callback;

    /**
     * The host argument is not stored. The callback may be null, and every delivery is then
     * skipped.
     */
    public BitmapTarget(PickerHost host, BitmapLoader.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) resource;

        BitmapLoader.BitmapCallback cb = this.callback;
        if (cb != null) {
            // The callback must also implement ImageCallback, or this cast throws
            // ClassCastException.
            ImageCallback imageCallback = (ImageCallback) cb;
            imageCallback.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        BitmapLoader.BitmapCallback cb = this.callback;
        if (cb != null) {
            ((ImageCallback) cb).onBitmapLoaded(null);
        }
    }
}
