/*
 * Declares the binding base for the phone login dialog layout: close, back and submit buttons, an
 * agreement CheckBox, phone and code fields, a hint text view and a PhoneLoginDialog variable.
 * Implementations provide setDialog; no inflate factory is declared here, so instances come from a
 * subclass or another creation path.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.login.PhoneLoginDialog;

public abstract class PhoneLoginDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final CheckBox cbAgree;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final TextView textView;

    // variables
    public PhoneLoginDialog dialog;

    /**
     * Views are taken by position, so an implementation must pass them in exactly this order.
     */
    public PhoneLoginDialogBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , ImageButton btnClose
        , ImageButton btnBack
        , Button btnSubmit
        , CheckBox cbAgree
        , EditText etPhone
        , EditText etCode
        , TextView tvHint
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnBack = btnBack;
        this.btnSubmit = btnSubmit;
        this.cbAgree = cbAgree;
        this.etPhone = etPhone;
        this.etCode = etCode;
        // The tvHint argument is stored under the field name textView, so code must use textView
        // to reach the hint.
        this.textView = tvHint;
    }
    public abstract void setDialog(@Nullable PhoneLoginDialog Dialog);
}
