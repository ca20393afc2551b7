/*
 * Abstract binding for the camera screen, holding its CustomCameraView, a switch button and an
 * overlay view, plus the DHCameraActivity that subclasses set through setActivity. No inflate
 * method is declared, so the views arrive only through the constructor.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.luck.lib.camerax.CustomCameraView;
import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;

public abstract class DHCameraActivityBase extends ViewDataBinding {
    @NonNull
    public final CustomCameraView cameraView;
    @NonNull
    public final ImageButton switchButton;
    @NonNull
    public final View overlayView;
    public DHCameraActivity activity;

    /**
     * localFieldCount goes straight to ViewDataBinding as the number of observable fields.
     */
    public DHCameraActivityBase(Object bindingComponent, View root, int localFieldCount,
                                CustomCameraView cameraView, ImageButton switchButton, View overlayView) {
        super(bindingComponent, root, localFieldCount);

        this.cameraView = cameraView;
        this.switchButton = switchButton;
        this.overlayView = overlayView;
    }


    public abstract void setActivity(@Nullable DHCameraActivity activity);

}
