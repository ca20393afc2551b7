/*
 * Abstract data-binding base that holds a LogoutTipsDialog variable, set through setPopupData in a
 * subclass, and declares no views; the constructor only forwards to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.LogoutTipsDialog;

public abstract class PopupBinding extends ViewDataBinding {

    public LogoutTipsDialog popupData;

    public abstract void setPopupData(@Nullable LogoutTipsDialog popupData);

    public PopupBinding(Object _bindingComponent, View _root,
                           int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static final int layoutId = 0;
}
