/*
 * Abstract base that keeps the camera screen's views (a CustomCameraView, a photo button and an
 * overlay view) and leaves storing the CameraActivity to a subclass through setActivity. inflate
 * builds it from R.layout.activity_camera.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.lib.camerax.CustomCameraView;
import com.talvoria.aiface.guide.CameraActivity;

public abstract class CameraBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final CustomCameraView cameraView;
    @NonNull
    public final ImageButton ivPhoto;
    @NonNull
    public final View overlayView;
    public CameraActivity mActivity;

    public CameraBinding(Object component, View rootView, int localFieldCount,
                         CustomCameraView cameraView, ImageButton ivPhoto, View top) {
        super(component, rootView, localFieldCount);
        this.cameraView = cameraView;
        this.ivPhoto = ivPhoto;
        // The overlay field is filled from the constructor parameter named top.
        this.overlayView = top;
    }

    public abstract void setActivity(@Nullable CameraActivity activity);

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * view hierarchy itself.
     */
    @NonNull
    public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_camera, null, false, null);
    }
}
