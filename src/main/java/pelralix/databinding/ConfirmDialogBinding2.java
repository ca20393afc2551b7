/*
 * Abstract binding for a two-button confirm layout. It holds the cancel and confirm buttons and
 * the WaitDialog model that a concrete subclass reads when either button is clicked.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.voicedialog.WaitDialog;

public abstract class ConfirmDialogBinding2 extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    public WaitDialog model;
    public static final int ROOT_INDEX = 0;

    public abstract void setModel(@Nullable WaitDialog model);

    /**
     * Only the two buttons are stored as fields. The two tip TextViews are accepted but not kept.
     */
    public ConfirmDialogBinding2(Object bindingComponent, View root, int i, Button cancelButton, Button confirmButton, TextView tvCancelTips, TextView tvExitTips) {
        super(bindingComponent, root, i);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}
