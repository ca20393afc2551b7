/*
 * Abstract base for a dialog binding with cancel, confirm and close buttons, plus the
 * WorkCompleteLeaveDialog that a subclass stores through setDialog.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.WorkCompleteLeaveDialog;

public abstract class ChoiceDialogBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public ChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonCancel
        , Button buttonConfirm
        , ImageButton imageButtonClose
        , TextView textviewTitle
        , TextView textviewContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = buttonCancel;
        this.confirmButton = buttonConfirm;
        this.closeButton = imageButtonClose;
    }

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageButton closeButton;

    /**
     * Public and null until a subclass's setDialog stores a dialog, so any reader must handle
     * null.
     */
    public WorkCompleteLeaveDialog dialog;

    public abstract void setDialog(@Nullable WorkCompleteLeaveDialog dialog);

}
