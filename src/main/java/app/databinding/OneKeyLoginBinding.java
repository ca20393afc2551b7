/*
 * Abstract base for the one-key login layout. It keeps a button, an agreement CheckBox, a close
 * button, the line view and a second button, plus the OneKeyLoginActivity that a subclass stores
 * through setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.login.OneKeyLoginActivity;

public abstract class OneKeyLoginBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final Button button;
    @NonNull
    public final CheckBox agreementCheck;
    @NonNull
    public final ImageButton ibClose;
    @NonNull
    public final View line;
    @NonNull
    public final Button tvOtherLogin;
    public OneKeyLoginActivity mActivity;

    /**
     * tvPhone is accepted but not kept, and check is stored as agreementCheck.
     */
    public OneKeyLoginBinding(Object component, View rootView, int localFieldCount, Button button,
                              CheckBox check, ImageButton ibClose, View line, TextView tvPhone,
                              Button tvOtherLogin) {
        super(component, rootView, localFieldCount);
        this.button = button;
        this.agreementCheck = check;
        this.ibClose = ibClose;
        this.line = line;
        this.tvOtherLogin = tvOtherLogin;
    }

    public abstract void setActivity(@Nullable OneKeyLoginActivity activity);
}
