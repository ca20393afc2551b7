/*
 * Base binding for the phone-binding screen that holds four views and leaves setting the activity
 * to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.mine.BindPhoneActivity;

public abstract class BindPhoneBinding2 extends ViewDataBinding {
    /**
     * Not assigned in this class; storing the activity is left to setActivity in a subclass.
     */
    public BindPhoneActivity mActivity;

    public BindPhoneBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , Button emailButton
        , EditText emailInput
        , EditText passwordInput
        , TextView clearButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters are matched by position, not by name: emailButton becomes button, emailInput
        // phoneInput, passwordInput codeInput and clearButton statusText.
        this.button = emailButton;
        this.phoneInput = emailInput;
        this.codeInput = passwordInput;
        this.statusText = clearButton;
    }
    public abstract void setActivity(@Nullable BindPhoneActivity activity);
    public static final int ACTIVITY_VARIABLE_ID = 0;
    @NonNull
    public final Button button;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final android.widget.TextView statusText;
}
