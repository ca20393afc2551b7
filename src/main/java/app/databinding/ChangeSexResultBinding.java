/*
 * Abstract data-binding base for a before-and-after result screen: the constructor stores the
 * comparison view, both images, the buttons and a divider as final fields, and inflate builds an
 * instance from the activity_change_sex_result layout. A ChangeSexResultActivity reference is left
 * for a subclass's setResultActivity to fill.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.ChangeSexResultActivity;
import com.talvoria.aiface.view.ImgCompareView;

public abstract class ChangeSexResultBinding extends ViewDataBinding {

    public ChangeSexResultActivity resultActivity;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView beforeImage;
    @NonNull
    public final ImageView afterImage;
    @NonNull
    public final ImgCompareView compareView;
    @NonNull
    public final View divider;

    public abstract void setResultActivity(@Nullable ChangeSexResultActivity resultActivity);

    /**
     * Arguments are positional: view becomes divider, and because several ImageView arguments
     * share a type, swapping two of them would silently swap beforeImage and afterImage.
     */
    public ChangeSexResultBinding(Object _bindingComponent, View _root,
                                                               int _localFieldCount, Button confirmButton, ImageButton backButton,
                                                               ImgCompareView compareView, ImageView imageView, ImageView female,
                                                               ImageView beforeImage, ImageView afterImage, ImageView imageView2,
                                                               View view, ConstraintLayout contentView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.backButton = backButton;
        this.compareView = compareView;
        this.beforeImage = beforeImage;
        this.divider = view;
        this.afterImage = afterImage;
    }

    public static final int layoutId = 0;

    @NonNull
    public static ChangeSexResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false, so the returned root is detached and the
        // caller must add it to a window or container.
        return inflateInternal(inflater, R.layout.activity_change_sex_result, null, false, null);
    }
}
