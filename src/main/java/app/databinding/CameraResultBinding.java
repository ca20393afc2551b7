/*
 * Abstract view holder for a camera result screen, exposing its save, close, image and overlay
 * views plus the activity variable. Subclasses supply setActivity and the binding logic. inflate
 * creates the layout without a parent, so the caller attaches the root.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CameraResultBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button saveButton;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.ImageView resultImage;
    @NonNull
    public final android.view.View overlayView;
    // variables
    public com.talvoria.aiface.guide.CameraResultActivity mActivity;

    public CameraResultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button saveButton
        , android.widget.ImageButton closeButton
        , android.widget.ImageView resultImage
        , android.view.View statusView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.resultImage = resultImage;
        // The constructor's statusView argument is stored as overlayView.
        this.overlayView = statusView;
    }
    public abstract void setActivity(@Nullable com.talvoria.aiface.guide.CameraResultActivity Activity);

    public static final int NO_STATE = 0x0;

    @NonNull
    public static CameraResultBinding inflate(@NonNull LayoutInflater inflater) {
        // inflateInternal is given a null component, so the default binding component is used.
        return inflateInternal(inflater, R.layout.activity_camera_result, null, false, null);
    }
}
