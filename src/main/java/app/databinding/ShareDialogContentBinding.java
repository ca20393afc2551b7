/*
 * Binds the share dialog layout to a ShareDialog with one click listener, which the first
 * executeBindings pass after construction attaches to the close button. onClick dismisses whatever
 * dialog is stored at click time, so setDialog only records the dialog and flags a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.dialog.ShareDialog;
import com.talvoria.libbase.dialog.BaseDialog;
import com.tyginc.ushowface.R;

import app.callback.BindingClickListener;

public class ShareDialogContentBinding extends ShareDialogBinding implements BindingClickListener.ClickHandler {

    public ShareDialogContentBinding(@Nullable
                                     DataBindingComponent bindingComponent, @NonNull
                                     View root) {
        // Four slots: 2 and 3 come from the id table (title and list), and slots 0 and 1 (the root
        // RelativeLayout and the close button) are mapped without an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private ShareDialogContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageButton) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[2]);
        this.ivClose.setTag(null);
        ((RelativeLayout) bindings[0])
                .setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Built with 1, although onClick ignores the id because this binding has only one
        // listener.
        mCallback2 = new BindingClickListener(this, 1);
        // The all-ones field initializer has already run, and this sets the flags to 0x2, the bit
        // executeBindings tests.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static final
    @Nullable
    SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rcy_view, 3);
    }

    @Nullable
    public final View.OnClickListener mCallback2;

    @Override
    public void setDialog(@Nullable
                          ShareDialog dialog) {
        this.mDialog = dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Does not switch on sourceId, so any click routed here dismisses the dialog. The stored
     * ShareDialog is used as a BaseDialog, which is all dismiss needs. When no dialog is stored,
     * the click is ignored.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // data binding null check
        BaseDialog dialog = mDialog;
        boolean dialogNotNull = false;


        dialogNotNull = (dialog) != (null);
        if (dialogNotNull) {


            dialog.dismiss();
        }
    }

    /**
     * Attaches the close listener only when 0x2 is set. A pass caused by setDialog alone (0x1)
     * just clears the flags.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.ivClose.setOnClickListener(mCallback2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only id 2 is accepted, and a value that is not a ShareDialog makes the cast throw
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setDialog((ShareDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
