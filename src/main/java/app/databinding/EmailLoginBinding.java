/*
 * Base binding for the email login screen. It keeps the login form's views, exposes the activity
 * field through getActivity and can inflate its own layout, leaving setActivity to a subclass.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.login.EmailLoginActivity;

public abstract class EmailLoginBinding extends ViewDataBinding {
    public EmailLoginActivity mActivity;

    public EmailLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button loginButton
        , CheckBox agreeCheckBox
        , EditText emailInput
        , EditText passwordInput
        , ImageButton clearButton
        , android.widget.LinearLayout root
        , android.view.View divider
        , android.widget.TextView signInWithEmailText
        , android.widget.TextView hint
        , android.widget.TextView loginWithControlText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginButton = loginButton;
        this.agreeCheckBox = agreeCheckBox;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.clearButton = clearButton;
        this.divider = divider;
        // hint is stored as hintText, while the other stored views keep their parameter names;
        // callers must pass the arguments in the order listed above.
        this.hintText = hint;
    }
    public abstract void setActivity(@Nullable EmailLoginActivity activity);

    @Nullable
    public EmailLoginActivity getActivity() {
        // Returns whatever mActivity holds, which is null until some code assigns it.
        return mActivity;
    }
    public static final int ACTIVITY_VARIABLE_ID = 0;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText passwordInput;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView hintText;

    @NonNull
    public static EmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_email_login with no parent, without attaching and with a null binding
        // component, so the caller must add the returned binding's root to a view hierarchy
        // itself.
        return inflateInternal(inflater, R.layout.activity_email_login, null, false, null);
    }
}
