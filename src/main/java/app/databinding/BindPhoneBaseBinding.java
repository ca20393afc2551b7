/*
 * Holds references to the phone-binding dialog's views and a public slot for the dialog that
 * drives them. A subclass supplies the views through the constructor and implements setDialog.
 * inflate is the entry point that builds a concrete binding from the layout with no parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoria.aiface.login.BindPhoneDialog;

public abstract class BindPhoneBaseBinding extends androidx.databinding.ViewDataBinding {

    public static final int ROOT_VIEW_ID = 0;
    /**
     * Plain public field with no change notification of its own; setDialog is the declared way for
     * a subclass to update it.
     */
    public BindPhoneDialog dialog;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final android.widget.ImageButton confirmButton;
    @NonNull
    public final android.widget.EditText phoneEdit;
    @NonNull
    public final android.widget.EditText codeEdit;

    public BindPhoneBaseBinding(Object _bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.ImageButton confirmButton
        , android.widget.Button wxButton
        , android.widget.EditText phoneEdit
        , android.widget.EditText codeEdit
        , android.widget.TextView sendCodeView
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.phoneEdit = phoneEdit;
        this.codeEdit = codeEdit;
        this.sendCodeView = sendCodeView;
    }

    @NonNull
    public final android.widget.TextView sendCodeView;

    public abstract void setDialog(@Nullable BindPhoneDialog Dialog);

    @NonNull
    public static BindPhoneBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach set to false, the returned binding is unattached, so the
        // caller must place its root view itself.
        return inflateInternal(inflater, R.layout.dialog_bind_phone, null, false, null);
    }
}
