/*
 * Stand-in for LuckSiege camerax's CustomCameraView (io.github.lucksiege:camerax): the library's
 * AAR is built on CameraX use cases that no longer exist (androidx.camera.core.VideoCapture) and
 * CameraX needs a real camera, so neither runs on a JVM.
 *
 * How a picture is taken here: the device (the start command's `pick FILE`, or a test) calls
 * the static CustomCameraView.capture(file) while a camera screen is showing. The camera view on
 * screen (the last one attached to a window, once the app has started it with
 * buildUseCameraCases() after the permission grant) then does what the library does with a
 * picture from the lens: it copies the file into the app's cache, puts its uri on the activity's
 * intent as MediaStore.EXTRA_OUTPUT (SimpleCameraX.putOutputUri), shows it through the
 * ImageCallbackListener and hands its path to CameraListener.onPictureSuccess, so the app's own
 * capture path runs. takePicture() does the same with the file last given to capture(), if any.
 */
package com.luck.lib.camerax;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.luck.lib.camerax.listener.CameraListener;
import com.luck.lib.camerax.listener.ImageCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CustomCameraView extends RelativeLayout {
    /** The camera view now on screen, or null. */
    private static CustomCameraView current;
    /** The file the device last gave the camera. */
    private static File picture;

    private final ImageView coverView;
    private final ImageView photoImageView;
    private CameraListener cameraListener;
    private ImageCallbackListener imageCallbackListener;
    private int buttonFeatures;
    private boolean started;

    public CustomCameraView(Context context) {
        this(context, null);
    }

    public CustomCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverView = new ImageView(context);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        photoImageView = new ImageView(context);
        photoImageView.setContentDescription("album");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(ALIGN_PARENT_START);
        addView(photoImageView, params);
    }

    /**
     * Hands the camera on screen a picture. Returns false when no started camera view is showing.
     */
    public static boolean capture(File file) {
        picture = file;
        if (current == null || !current.started) {
            return false;
        }
        current.takePicture();
        return true;
    }

    public void setupCamera() {
        current = this;
    }

    public void startCamera() {
        setupCamera();
    }

    /** Binds the camera; the app calls it once the camera permission is granted. */
    public void buildUseCameraCases() {
        started = true;
    }

    public void setButtonFeatures(int buttonFeatures) {
        this.buttonFeatures = buttonFeatures;
    }

    public ImageView getPhotoImageView() {
        return photoImageView;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    public void setImageCallbackListener(ImageCallbackListener imageCallbackListener) {
        this.imageCallbackListener = imageCallbackListener;
    }

    public void takePicture() {
        if (!started || picture == null) {
            return;
        }
        File out = new File(getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir()
                : getContext().getCacheDir(), "CAMERA_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(picture); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException e) {
            if (cameraListener != null) {
                cameraListener.onError(0, String.valueOf(e.getMessage()), e);
            }
            return;
        }
        Activity activity = activity();
        if (activity != null) {
            activity.getIntent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        }
        if (imageCallbackListener != null) {
            imageCallbackListener.onLoadImage(out.getAbsolutePath(), coverView);
        }
        if (cameraListener != null) {
            cameraListener.onPictureSuccess(out.getAbsolutePath());
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void release() {
        started = false;
        if (current == this) {
            current = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        current = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (current == this) {
            current = null;
        }
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
