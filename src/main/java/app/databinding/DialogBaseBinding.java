/*
 * Abstract holder for an instructions dialog layout. It keeps the confirm, close, title and
 * content views and the InstructionsUseDialog variable, and subclasses such as
 * ConfirmDialogBinding2 provide setDialog and the binding work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView contentText;
    // variables
    public app.dialog.InstructionsUseDialog mDialog;

    public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmButton
        , android.widget.ImageButton closeButton
        , android.widget.TextView titleText
        , android.widget.TextView tvContent
        , android.widget.TextView tvTitle
        , android.widget.TextView contentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        // contentText is filled from the constructor's final argument.
        this.contentText = contentText;
    }
    public abstract void setDialog(@Nullable app.dialog.InstructionsUseDialog Dialog);

    @Nullable
    public app.dialog.InstructionsUseDialog getDialog() {
        // Returns mDialog, which is null until setDialog has stored a dialog, as
        // ConfirmDialogBinding2 does.
        return mDialog;
    }

    public static final int NO_STATE = 0x0;
}
