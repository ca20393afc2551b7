/*
 * Abstract base for a confirm/cancel dialog binding. It stores the two buttons and the
 * TemplateDeleteDialog that a subclass sets through setDialog, and hands that dialog back through
 * getDialog.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.TemplateDeleteDialog;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelButton
        , Button confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    /**
     * SimpleDialogBinding's click handler reads this field when a click happens.
     */
    public TemplateDeleteDialog mDialog;

    public abstract void setDialog(@Nullable TemplateDeleteDialog dialog);

    @Nullable
    public TemplateDeleteDialog getDialog() {
        // Returns null until a subclass's setDialog stores a dialog.
        return mDialog;
    }

}
