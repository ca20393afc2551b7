/*
 * Abstract data binding for a dialog layout with a confirm button, a cover image and a title text.
 * The dialog field is the binding variable that ConfirmDialogBindingImpl reads when the confirm
 * button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import app.dialog.AuditFailedDialog;

public abstract class ConfirmDialogBinding3 extends ViewDataBinding {
    public static final int NONE;
    public AuditFailedDialog dialog;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageFilterView coverImageView;
    @NonNull
    public final TextView titleTextView; // 提示文本

    static {
        NONE = 0;
    }

    /**
     * Keeps three of the four view arguments by position: titleTextView takes tvPreviewTitle, and
     * tvPreviewDesc is stored in no field.
     */
    public ConfirmDialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button btnConfirm,
                                    ImageFilterView iivPreviewCover,
                                    TextView tvPreviewTitle,
                                    TextView tvPreviewDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = btnConfirm;
        this.coverImageView = iivPreviewCover;
        this.titleTextView = tvPreviewTitle;
    }

    public abstract void setDialog(@Nullable AuditFailedDialog dialog);
}
