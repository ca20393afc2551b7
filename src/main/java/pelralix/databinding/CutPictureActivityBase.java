/*
 * Abstract binding for the picture-cropping screen. It holds the title, save button, five
 * aspect-ratio views, mirror and rotate controls, a state view, the UCropView with its frame and a
 * controls wrapper, plus the CutPictureActivity set through setActivity. Subclasses pass the views
 * in through the constructor. inflate builds a binding from activity_cut_picture with no parent.
 */
package pelralix.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.digitalhumanmodule.ui.activity.CutPictureActivity;
import com.talvoria.digitalhumanmodule.view.CropRatioView;
import com.yalantis.ucrop.view.UCropView;

public abstract class CutPictureActivityBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final CropRatioView ratio1x1View;
    @NonNull
    public final CropRatioView ratio16x9View;
    @NonNull
    public final CropRatioView ratio3x4View;
    @NonNull
    public final CropRatioView ratio4x3View;
    @NonNull
    public final CropRatioView ratio9x16View;
    @NonNull
    public final CropRatioView mirrorView;
    @NonNull
    public final CropRatioView rotateView;
    @NonNull
    public final View stateView;
    @NonNull
    public final UCropView cropView;
    @NonNull
    public final FrameLayout ucropFrame;
    @NonNull
    public final RelativeLayout controlsWrapper;
    public CutPictureActivity activity;

    /**
     * Parameters map by position. ratio1 to ratio5 fill the aspect-ratio fields in the order 1x1,
     * 16x9, 3x4, 4x3 and 9x16. ratio6 becomes mirrorView, ratio7 becomes rotateView, and layout1
     * becomes controlsWrapper.
     */
    public CutPictureActivityBase(Object bindingComponent, View root, int localFieldCount,
                                  TextView title, Button save, RelativeLayout layout1, CropRatioView ratio1,
                                  CropRatioView ratio2, CropRatioView ratio3, CropRatioView ratio4,
                                  CropRatioView ratio5, CropRatioView ratio6, CropRatioView ratio7,
                                  View stateView, UCropView cropView, FrameLayout frameLayout,
                                  RelativeLayout layout2) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = title;
        this.saveButton = save;
        this.ratio1x1View = ratio1;
        this.ratio16x9View = ratio2;
        this.ratio3x4View = ratio3;
        this.ratio4x3View = ratio4;
        this.ratio9x16View = ratio5;
        this.mirrorView = ratio6;
        this.rotateView = ratio7;
        this.stateView = stateView;
        this.cropView = cropView;
        this.ucropFrame = frameLayout;
        this.controlsWrapper = layout1;
    }

    /**
     * Subclasses keep the activity given here so their click handling can reach it.
     */
    public abstract void setActivity(@Nullable CutPictureActivity activity);

    @NonNull
    public static CutPictureActivityBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false leaves the returned root detached.
        return inflateInternal(inflater, R.layout.activity_cut_picture, null, false, null);
    }
}
