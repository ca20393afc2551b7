/*
 * Abstract binding for a dialog layout with a cancel button, a confirm button and a circular
 * avatar image. It stores the owning dialog as a bindable variable, which the generated subclass
 * reads when either button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.MaterialDeleteDialog;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarDialogBinding extends ViewDataBinding {
    
    public static final int viewId = 0;
    
    /**
     * The implementation's setDialog writes this field and its click handlers read it at click
     * time, so it can be set after the views are wired.
     */
    public MaterialDeleteDialog dialog;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final Button confirmButton;

    public AvatarDialogBinding(Object bindingComponent, View root, int localFieldCount
        , Button cancelButton
        , Button confirmButton
        , CircleImageView avatarView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.avatarView = avatarView;
    }
    
    public abstract void setDialog(@Nullable MaterialDeleteDialog dialog);

}
