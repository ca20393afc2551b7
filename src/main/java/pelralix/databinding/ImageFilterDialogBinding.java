/*
 * Abstract binding for a failure dialog layout. It holds one confirm button, an ImageFilterView,
 * and the FailureDialog model that a subclass dismisses on click.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import app.voicedialog.FailureDialog;

public abstract class ImageFilterDialogBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    public FailureDialog model;
    @NonNull
    public final ImageFilterView filterView;
    public static final int ROOT_INDEX = 0;

    public abstract void setModel(@Nullable FailureDialog model);

    /**
     * The tips and title TextViews are accepted, but only the button and the filter view are
     * stored.
     */
    public ImageFilterDialogBinding(Object bindingComponent, View root, int i, Button confirmButton, ImageFilterView imageFilterView, TextView tvTips, TextView tvTitle) {
        super(bindingComponent, root, i);
        this.confirmButton = confirmButton;
        this.filterView = imageFilterView;
    }
}
