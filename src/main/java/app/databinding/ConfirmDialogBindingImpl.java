/*
 * Concrete binding that connects the confirm dialog layout to an AuditFailedDialog. The
 * constructor collects the views into an array, sets dirty bit 0x2 and requests a rebind;
 * executeBindings then attaches the click listener to the confirm button. setDialog stores the
 * dialog and sets bit 0x1, which executeBindings does not act on. A click reads the current
 * dialog, runs its listener and then dismisses it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.dialog.AuditFailedDialog;

import com.tyginc.ushowface.R;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding3 implements BindingClickListener.ClickHandler {

    /**
     * Maps untagged layout ids to slots in the bindings array. Slots 0 and 1 are not listed
     * because the constructor reads them as the root FrameLayout and the confirm button.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Bit 0x1 means the dialog variable changed and bit 0x2 means the click listener must be
     * attached. The constructor replaces the initial -1 (all bits set) with 0x2.
     */
    public long dirtyFlags = -1;

    @NonNull
    public final FrameLayout container;

    @Nullable
    public final View.OnClickListener clickListener;

    static {
        VIEW_INDEXES.put(R.id.tv_title, 2);
        VIEW_INDEXES.put(R.id.tv_tips, 3);
        VIEW_INDEXES.put(R.id.ifv_conver, 4);
    }

    public ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 5 is one more than the highest slot index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
    }

    private ConfirmDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 2 (tv_title) is passed as tvPreviewDesc and slot 3 (tv_tips) as tvPreviewTitle, so
        // titleTextView ends up holding the tv_tips view.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageFilterView) bindings[4],
                (TextView) bindings[3], (TextView) bindings[2]);

        confirmButton.setTag(null);
        container = (FrameLayout) bindings[0];
        container.setTag(null);

        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance later.
        root.setTag(R.id.dataBinding, this);

        // The id 1 comes back as viewId in onClick, which does not branch on it because only one
        // view is clickable.
        clickListener = new BindingClickListener(this, 1);

        synchronized (this) {
            // Sets only 0x2, so the first executeBindings attaches the listener. The lock matches
            // the one that executeBindings uses to read and reset the flags.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, for example 0x1 after setDialog until the next
            // executeBindings clears it.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable AuditFailedDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts. No view is rebound for the
        // dialog, because onClick reads this.dialog on every click.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets fresh bits for the next pass instead of losing them.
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
            // With a null dialog the click does nothing.
            AuditFailedDialog instance = this.dialog;
            Boolean instanceJavaLangObjectNull = (instance) != (null);
            if (instanceJavaLangObjectNull) {
                // The listener runs before dismiss, and getListener() is called with no null
                // check, so a dialog must have its listener set before the button can be clicked.
                instance.getListener().invoke();
                instance.dismiss();
            }
        }
    }

    @Override
    public void invalidateAll() {
        // Resets the flags to exactly 0x2, dropping any pending 0x1, so the next pass reattaches
        // the click listener.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is handled; any other id returns false to tell the caller the
        // variable was not set.
        if (variableId == 2) {
            setDialog((AuditFailedDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
