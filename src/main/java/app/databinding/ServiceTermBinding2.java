/*
 * Maps seven views of the service terms dialog, creates two click listeners and marks the binding
 * dirty, so the first executeBindings pass attaches them to the button and to textView. Clicks
 * come back through onClick, which reads the current ServiceTermDialog at click time. setDialog
 * therefore only stores the dialog and flags a rebind, without rewiring anything. mDirtyFlags is
 * shared by setDialog, invalidateAll and executeBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvoria.aiface.dialog.ServiceTermDialog;

import app.callback.BindingClickListener;

/**
 * Binds the service terms dialog. The button reports true and the text view reports false through
 * listener, and both then dismiss.
 */
public class ServiceTermBinding2 extends ServiceTermBinding implements BindingClickListener.ClickHandler {

    public ServiceTermBinding2(@Nullable
                               DataBindingComponent bindingComponent, @NonNull
                               View root) {
        // Seven slots: 3 to 6 come from the id table, while 0 to 2 (the root LinearLayout, the
        // button and textView) are mapped without an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private ServiceTermBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[1], (android.widget.ImageView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[6]);
        this.button.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // textView comes from slot 2 and is kept by this class rather than passed to the
        // superclass; it is the view that receives mCallback2.
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        root.setTag(com.tyginc.ushowface.R.id.dataBinding, this);
        // The numbers are the sourceId values onClick switches on: 1 for the button and 2 for
        // textView.
        mCallback1 = new BindingClickListener(this, 1);
        mCallback2 = new BindingClickListener(this, 2);
        // The all-ones field initializer has run once super returned, and is replaced here by 0x2,
        // the bit executeBindings tests.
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
        sViewsWithIds.put(com.tyginc.ushowface.R.id.iv_logo, 3);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_title, 4);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_content, 5);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_ys, 6);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @NonNull
    public final android.widget.TextView textView;

    /**
     * Sets only 0x1, which executeBindings does not test. No rewiring is needed, because onClick
     * reads mDialog on each click.
     */
    @Override
    public void setDialog(@Nullable
                          ServiceTermDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // data binding null check
                ServiceTermDialog Dialog = mDialog;
                // With no dialog stored, the click sends no result and dismisses nothing.
                boolean dialogNotNull = false;


                dialogNotNull = (Dialog) != (null);
                if (dialogNotNull) {
                    // listener is used without a null check, so it must be set before either view
                    // can be clicked. The result is delivered before dismiss.
                    Dialog.getListener().invoke(Boolean.TRUE);
                    Dialog.dismiss();
                }
                break;
            }
            case 2: {
                // data binding null check
                ServiceTermDialog Dialog = mDialog;
                boolean dialogNotNull = false;


                dialogNotNull = (Dialog) != (null);
                if (dialogNotNull) {
                    Dialog.getListener().invoke(Boolean.FALSE);
                    Dialog.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Reads and clears the flags in one locked step, and attaches both listeners only when 0x2 is
     * present, which is after construction or after invalidateAll.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback1);
            this.textView.setOnClickListener(mCallback2);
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

    /**
     * Overwrites any pending 0x1 with 0x2, so the next pass reattaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Id 2 is the dialog, the same id passed to notifyPropertyChanged. A value that is not a
     * ServiceTermDialog throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setDialog((ServiceTermDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
