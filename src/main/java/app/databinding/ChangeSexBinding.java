/*
 * Abstract data-binding base that keeps the views of a two-choice selection screen as final
 * fields, plus a ChangeSexActivity reference that a concrete subclass fills through setActivity.
 * The views arrive already resolved through the constructor and stay fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.ChangeSexActivity;

public abstract class ChangeSexBinding extends ViewDataBinding {

    /**
     * Not final and not assigned in this class, so it holds null until something writes it, such
     * as a setActivity implementation.
     */
    public ChangeSexActivity activity;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageView maleSelected;
    @NonNull
    public final ImageView maleImage;
    @NonNull
    public final ImageView femaleImage;
    @NonNull
    public final ImageView femaleSelected;
    @NonNull
    public final View layoutId;

    /**
     * Implemented by the concrete binding; the annotation allows null.
     */
    public abstract void setActivity(@Nullable ChangeSexActivity activity);

    /**
     * Arguments are positional: imageView becomes maleImage and view becomes layoutId, so callers
     * must keep this order.
     */
    public ChangeSexBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, Button confirmButton, ImageButton closeButton,
                               ImageView imageView, ImageView femaleImage, ImageView maleSelected, ImageView femaleSelected,
                               View view, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.maleImage = imageView;
        this.closeButton = closeButton;
        this.femaleSelected = femaleSelected;
        this.maleSelected = maleSelected;
        this.layoutId = view;
        this.femaleImage = femaleImage;
    }

}
