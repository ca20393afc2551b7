/*
 * Binds a FaceIdentifyDialog layout whose two buttons forward clicks to the dialog's callback and
 * then dismiss the dialog. The constructor maps five views and builds two BindingClickListener
 * objects with ids 1 and 2. It then marks bit 0x2 and requests a rebind, after which
 * executeBindings attaches the listeners. onClick reads the dialog at click time, so setDialog
 * only stores it and marks bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.callback.BindingClickListener;
import app.dialog.FaceIdentifyDialog;
import com.tyginc.ushowface.R;

public class ErrorTipsDialogBinding extends SimpleDialogBinding2 implements BindingClickListener.ClickHandler {

    /**
     * Only the two text views at slots 3 and 4 are looked up by id; slot 0 is the FrameLayout root
     * and slots 1 and 2 are the buttons.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_err_icon, 3);
        sViewsWithIds.put(R.id.tv_tips, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mStartClickListener;
    @Nullable
    public final android.view.View.OnClickListener mCancelClickListener;

    public ErrorTipsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ErrorTipsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mStartClickListener = new BindingClickListener(this, 1);
        mCancelClickListener = new BindingClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        switch(id) {
            // Id 2 comes from cancelButton's listener and calls onConfirm, while id 1 from
            // confirmButton calls onCancel. In both cases the callback runs first, and the dialog
            // is dismissed even when no callback is set.
            case 2: {
                // localize variables for thread safety
                // dialog
                FaceIdentifyDialog dialog = this.dialog;
                if ((dialog) != (null)) {
                    // dialog.callback?.onConfirm()
                    FaceIdentifyDialog.Callback dialogCallback = dialog.callback;
                    if ((dialogCallback) != (null)) {
                        dialogCallback.onConfirm();
                    }
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // dialog
                FaceIdentifyDialog dialog = this.dialog;
                if ((dialog) != (null)) {
                    // dialog.callback?.onCancel()
                    FaceIdentifyDialog.Callback dialogCallback = dialog.callback;
                    if ((dialogCallback) != (null)) {
                        dialogCallback.onCancel();
                    }
                    dialog.dismiss();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 alone decides whether the listeners are attached, so a pass caused only by
        // setDialog leaves the views unchanged.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(mStartClickListener);
            this.cancelButton.setOnClickListener(mCancelClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setDialog(@Nullable FaceIdentifyDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses property id 2, the same id setVariable maps to the dialog.
        notifyPropertyChanged(2);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2 so the next pass attaches both listeners again.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 2 returns false, telling the caller this binding has no such variable.
        if (variableId == 2) {
            setDialog((FaceIdentifyDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
