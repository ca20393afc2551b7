/*
 * Glide request listener that saves a loaded bitmap to a file named after the last segment of
 * path. It reports the saved file's path, or any load or save error, through a DownloadCallback.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 图片加载完成后保存为文件并回调
 */
public class GlideListener implements RequestListener {

    /**
     * 接口回调
     */
    public final DownloadCallback callback;
    /**
     * 路径
     */
    public final String path;
    /**
     * 上下文
     */
    public final Context context;

    public GlideListener(DownloadCallback callback, String path, Context context) {
        this.callback = callback;
        this.path = path;
        this.context = context;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target target, boolean b) {
        if (callback != null) {
            callback.onFailure(null, e);
        }
        // Returning false leaves Glide's own failure handling in place.
        return false;
    }

    @Override
    public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
        // Assumes the request was built to load a Bitmap; any other resource type fails this cast.
        Bitmap bitmap = (Bitmap) o;
        if (bitmap != null) {
            try {
                String name = MediaUtils.getFileName(path);
                File saveBitmap = ImageFileUtil.saveBitmap(context, name, bitmap);
                if (callback != null) {
                    callback.onSuccess(saveBitmap.getAbsolutePath());
                }
            } catch (Exception e) {
                // Save errors are reported as failures, including a null file from saveBitmap,
                // which throws on getAbsolutePath.
                e.printStackTrace();
                if (callback != null) {
                    callback.onFailure(null, e);
                }
            }
        } else {
            if (callback != null) {
                callback.onFailure(null, new Exception("Bitmap resource is null"));
            }
        }
        // False lets Glide still deliver the resource to its target.
        return false;
    }

}
