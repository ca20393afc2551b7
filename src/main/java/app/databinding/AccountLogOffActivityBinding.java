/*
 * Abstract base for the account log-off screen binding. It keeps the verify button, the agreement
 * checkbox and one text view, holds the activity that subclasses store through setActivity, and
 * inflates its layout with no parent and no binding component.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.mine.AccountLogOffActivity;

public abstract class AccountLogOffActivityBinding extends ViewDataBinding {
    public static final int layoutId;

    static {
        layoutId = 0;
    }

    public AccountLogOffActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button verifyButton
        , CheckBox agreeCheckbox
        , TextView phoneText
        , TextView remindText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyButton = verifyButton;
        this.agreeCheckBox = agreeCheckbox;
        // descriptionText is filled from the phoneText argument.
        this.descriptionText = phoneText;
    }

    @NonNull
    public final Button verifyButton;

    @NonNull
    public final CheckBox agreeCheckBox;

    @NonNull
    public final TextView descriptionText;

    public AccountLogOffActivity mActivity;

    public abstract void setActivity(@Nullable AccountLogOffActivity activity);

    @NonNull
    public static AccountLogOffActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false gives a detached view tree; the caller must place
        // the root itself.
        return inflateInternal(inflater, R.layout.activity_account_log_off, null, false, null);
    }
}
