/*
 * Abstract base for the other-login dialog binding. It keeps the close button and the two
 * login-option layouts as final fields, plus the OtherLoginDialog that a subclass's setDialog
 * stores.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.login.OtherLoginDialog;

public abstract class OtherLoginDialogBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final FrameLayout wechatLayout;
    @NonNull
    public final FrameLayout qqLayout;
    /**
     * Null until setDialog stores a dialog.
     */
    public OtherLoginDialog dialog;

    static {
        // No observable local fields are tracked.
        LOCAL_FIELD_COUNT = 0;
    }

    public OtherLoginDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , FrameLayout wechatLayout
        , TextView titleView
        , FrameLayout qqLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.wechatLayout = wechatLayout;
        this.qqLayout = qqLayout;
    }

    public abstract void setDialog(@Nullable OtherLoginDialog dialog);
}
