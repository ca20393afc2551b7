/*
 * Declares the binding base for a VIP ad dialog layout with one ImageView and a VipAdDialog
 * variable. Implementations supply setDialog, while getDialog returns the vipDialog field, which
 * stays null unless something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.VipAdDialog;

public abstract class VipDialogBase extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ImageView ivImage;

    // variables
    public VipAdDialog vipDialog;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observable fields it tracks.
     */
    public VipDialogBase(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , ImageView ivImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }
    /**
     * getDialog returns a value only if the implementation stores the argument in vipDialog.
     */
    public abstract void setDialog(@Nullable VipAdDialog dialog);

    @Nullable
    public VipAdDialog getDialog() {
        return vipDialog;
    }
}
