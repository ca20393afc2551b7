/*
 * Wires a WaitCancelDialog's cancel and confirm buttons. The constructor maps five views, two of
 * them untagged text views found through viewIdMap, and schedules one pass that attaches both
 * listeners. Cancel calls the dialog callback's onStop and confirm calls its onConfirm. Both then
 * dismiss the dialog, even when no callback is set.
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
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.dialog.WaitCancelDialog;
import com.tyginc.ushowface.R;

/**
 * Binds the stop dialog's two buttons to handleClick by id. The dialog is read from dialog at
 * click time, not captured when the listeners are made.
 */
public class StopDialogBinding extends PayDialogBinding implements BindingClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    public final FrameLayout rootLayout;
    @Nullable
    public final View.OnClickListener cancelClickListener;
    @Nullable
    public final View.OnClickListener confirmClickListener;

    static {
        viewIdMap.put(R.id.tv_cancel_tips, 3);
        viewIdMap.put(R.id.tv_exit_tips, 4);
    }

    public StopDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private StopDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in order 1 to 4, which matches the superclass parameters.
        super(bindingComponent, root, 0, (Button) bindings[1]
            , (Button) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        cancelClickListener = new BindingClickListener(this, 1);
        // Cancel is 1 and confirm is 2; these are the sourceId values that onClick's cases match.
        confirmClickListener = new BindingClickListener(this, 2);
        // 0x2 schedules the first binding of the click listeners
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable WaitCancelDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            // Bit 0x1 needs no view work in h(), because handleClick reads dialog when the click
            // happens.
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks that variable 2, the id setVariable accepts, has
        // changed.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one lock keeps any flag set during the listener work for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches listeners, and only the constructor and invalidateAll set it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                WaitCancelDialog dialog = this.dialog;
                boolean dialogJavaLangObjectNull = false;
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    // A missing callback is skipped, but the dialog is still dismissed, so cancel
                    // always closes a dialog that has been set.
                    WaitCancelDialog.WaitCancelCallback listener = dialog.getCallback();
                    if (listener != null) {
                        listener.onStop();
                    }
                    // Dismissed only after onStop returns, so an exception from onStop leaves the
                    // dialog open.
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                WaitCancelDialog dialog = this.dialog;
                boolean dialogJavaLangObjectNull = false;
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    WaitCancelDialog.WaitCancelCallback listener = dialog.getCallback();
                    if (listener != null) {
                        listener.onConfirm();
                    }
                    // Same order as cancel: onConfirm runs first, and the dialog closes only if it
                    // returns normally.
                    dialog.dismiss();
                }
                break;
            }
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped without loss.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and its value is cast to WaitCancelDialog; other ids
        // return false.
        if (variableId == 2) {
            setDialog((WaitCancelDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
