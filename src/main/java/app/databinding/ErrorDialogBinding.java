/*
 * Abstract data binding for an upload-error dialog layout with a retry button and a tips text. Its
 * dialog field is the UploadErrorDialog that ErrorDialogBindingImpl reads when the button is
 * clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.UploadErrorDialog;

public abstract class ErrorDialogBinding extends ViewDataBinding {
    public static final int NONE;
    public UploadErrorDialog dialog;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final TextView tipsTextView; // 提示文本

    static {
        NONE = 0;
    }

    /**
     * Fields are filled by position: confirmButton takes btnRetry and tipsTextView takes
     * tvErrDesc, while tvErrTitle is kept in no field.
     */
    public ErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                        Button btnRetry,
                        TextView tvErrTitle,
                        TextView tvErrDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = btnRetry;
        this.tipsTextView = tvErrDesc;
    }

    public abstract void setDialog(@Nullable UploadErrorDialog dialog);
}
