/*
 * Concrete binding that connects the upload-error dialog layout to an UploadErrorDialog. The
 * constructor maps the views into a four-slot array, sets dirty bit 0x2 and requests a rebind, so
 * executeBindings attaches the retry button's click listener. setDialog stores the dialog and sets
 * bit 0x1, which no binding step reads. A click dismisses the current dialog first and only then
 * calls its confirm callback.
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
import app.dialog.UploadErrorDialog;

import com.tyginc.ushowface.R;

public class ErrorDialogBindingImpl extends ErrorDialogBinding implements BindingClickListener.ClickHandler {

    /**
     * Slots 0 and 1 are not listed; the constructor reads them as the root FrameLayout and the
     * retry button.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Bit 0x1 marks a dialog change and bit 0x2 marks that the click listener must be attached.
     * The constructor replaces the starting -1 with 0x2.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final FrameLayout container;

    @Nullable
    public final View.OnClickListener clickListener;

    static {
        VIEW_INDEXES.put(R.id.tv_err_icon, 2);
        VIEW_INDEXES.put(R.id.tv_tips, 3);
    }

    public ErrorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 covers slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_INDEXES));
    }

    private ErrorDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 (tv_err_icon) becomes tvErrTitle and slot 3 (tv_tips) becomes tvErrDesc, so
        // tipsTextView holds the tv_tips view.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        confirmButton.setTag(null);
        container = (FrameLayout) bindings[0];
        container.setTag(null);

        // Lets DataBindingUtil.getBinding(root) find this instance.
        root.setTag(R.id.dataBinding, this);

        // The id 1 is the viewId handed to onClick, which has only one clickable view and does not
        // check it.
        clickListener = new BindingClickListener(this, 1);

        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, for example 0x1 right after setDialog.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable UploadErrorDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Uses variable id 2, the same id that setVariable routes here. onClick reads this.dialog
        // directly, so no view needs rebinding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            confirmButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view)
    {
        {
            // A null dialog makes the click a no-op.
            UploadErrorDialog instance = this.dialog;
            Boolean instanceJavaLangObjectNull = (instance) != (null);
            if (instanceJavaLangObjectNull) {
                // Dismisses before calling the listener, so the dialog is already closing when
                // onConfirm runs. A missing listener is tolerated and only the dismiss happens.
                instance.dismiss();
                UploadErrorDialog.UploadListener it_1 = instance.getListener();

                Boolean it_1JavaLangObjectNull = (it_1) != (null);
                if (it_1JavaLangObjectNull) {
                    it_1.onConfirm();
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2 alone, so the next pass reattaches the click listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the only one accepted; other ids return false.
        if (variableId == 2) {
            setDialog((UploadErrorDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
