/*
 * Base binding for a GiveUpPayDialog layout that keeps a close button, a confirm button and four
 * text views, and leaves setDialog to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.GiveUpPayDialog;

public abstract class DialogActionBinding extends ViewDataBinding {
    /**
     * Not assigned in this class; setDialog in a subclass is expected to store it.
     */
    public GiveUpPayDialog mDialog;

    public DialogActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton loginButton
        , Button agreeCheckBox
        , android.widget.TextView emailInput
        , android.widget.TextView textView11
        , android.widget.TextView textView12
        , android.widget.TextView passwordInput
        , android.widget.TextView phoneInput
        , android.widget.TextView clearButton
        , android.widget.TextView forgetButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter names do not match the fields, so order decides: loginButton becomes
        // closeButton, agreeCheckBox confirmButton, emailInput messageText, passwordInput
        // firstText, phoneInput secondText and clearButton thirdText.
        this.closeButton = loginButton;
        this.confirmButton = agreeCheckBox;
        this.messageText = emailInput;
        this.firstText = passwordInput;
        this.secondText = phoneInput;
        this.thirdText = clearButton;
    }
    public abstract void setDialog(@Nullable GiveUpPayDialog dialog);
    public static final int ACTIVITY_VARIABLE_ID = 0;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView firstText;
    @NonNull
    public final android.widget.TextView secondText;
    @NonNull
    public final android.widget.TextView thirdText;
}
