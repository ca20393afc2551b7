/*
 * Abstract binding for a dialog layout with cancel and confirm buttons plus message and title text
 * views. Only the two buttons are kept as fields, and the dialog slot is filled through setDialog.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.WaitCancelDialog;

public abstract class PayDialogBinding extends ViewDataBinding {
    
    public static final int viewId = 0;
    
    /**
     * Declared here but written only by a subclass's setDialog, so it stays null until that runs.
     */
    public WaitCancelDialog dialog;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    public PayDialogBinding(Object bindingComponent, View root, int localFieldCount
        , Button cancelButton
        , Button confirmButton
        , TextView messageView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
    
    public abstract void setDialog(@Nullable WaitCancelDialog dialog);

}
