/*
 * Binds the cancel and confirm buttons of a TemplateDeleteDialog layout. The constructor maps
 * three views with no id map, tags the root, and schedules one binding pass that attaches both
 * listeners. Cancel only dismisses the dialog. Confirm first calls the dialog's onConfirm callback
 * and then dismisses it. The dialog comes from mDialog when a click happens, so clicks before
 * setDialog do nothing.
 */
package app.databinding;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.dialog.TemplateDeleteDialog;
import com.tyginc.ushowface.R;

public class SimpleDialogBinding extends DialogButtonsBinding implements BindingClickListener.ClickHandler {
    @NonNull
    public final FrameLayout rootLayout;
    @Nullable
    public final View.OnClickListener confirmClickListener;
    @Nullable
    public final View.OnClickListener cancelClickListener;

    public SimpleDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the FrameLayout root at 0 and the tagged cancel and confirm buttons at 1
        // and 2. Every view is tagged, so no id map is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SimpleDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[1]
            , (Button) bindings[2]
            );
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        confirmClickListener = new BindingClickListener(this, 2);
        // The numbers run against the field order: confirm is 2 and cancel is 1, and onClick's
        // cases follow those numbers.
        cancelClickListener = new BindingClickListener(this, 1);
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
    public void setDialog(@Nullable TemplateDeleteDialog dialog) {
        this.mDialog = dialog;
        synchronized(this) {
            // Bit 0x1 causes no view work, because executeBindings checks only 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one lock, so a flag set during the listener work is
            // kept for the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                // Typed as the Dialog supertype, because cancel needs only dismiss.
                Dialog dialog = mDialog;
                boolean dialogJavaLangObjectNull = false;
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                TemplateDeleteDialog dialog2 = mDialog;
                boolean dialogJavaLangObjectNull2 = false;
                dialogJavaLangObjectNull2 = (dialog2) != (null);
                if (dialogJavaLangObjectNull2) {
                    // dialog.onConfirm.invoke()
                    dialog2.getOnConfirm().invoke();
                    // Dismisses only after the callback returns, so onConfirm runs while the
                    // dialog is still showing; if the callback throws, the dialog stays open.
                    dialog2.dismiss();
                }
                break;
            }
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped; it has no view work, so
            // nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and its value is cast to TemplateDeleteDialog; other ids
        // return false.
        if (variableId == 2) {
            setDialog((TemplateDeleteDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
