/*
 * Abstract holder for the terms-of-service tips dialog layout, keeping a confirm button, a content
 * text and the TermsAgreementDialog variable. Subclasses implement setDialog. inflate builds the
 * layout without a parent, so the caller attaches the root.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.TextView contentText;
    // variables
    public app.dialog.TermsAgreementDialog mDialog;

    public SimpleDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmButton
        , android.widget.TextView contentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.contentText = contentText;
    }
    public abstract void setDialog(@Nullable app.dialog.TermsAgreementDialog Dialog);

    @Nullable
    public app.dialog.TermsAgreementDialog getDialog() {
        // Returns the current mDialog, which is null before one is assigned.
        return mDialog;
    }

    public static final int NO_STATE = 0x0;

    @NonNull
    public static SimpleDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_term_service_tips, null, false, null);
    }
}
