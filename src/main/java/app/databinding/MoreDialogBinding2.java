/*
 * Binds MoreDialog's three-option layout. Each option gets a BindingClickListener whose id picks
 * an onClick case: one calls the dialog listener's onConfirm, one calls onCancel, and one only
 * dismisses. Listeners are created in the constructor and attached in executeBindings when bit 1
 * of mDirtyFlags is set. setMoreDialog sets only bit 0, so swapping the dialog changes where
 * clicks go without rewiring.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.dialog.MoreDialog;
import com.talvoria.libbase.dialog.BaseDialog;
import com.tyginc.ushowface.R;

public class MoreDialogBinding2 extends MoreDialogBinding
        implements app.callback.BindingClickListener.ClickHandler {

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;

    public MoreDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing null instead of an id map means no view is looked up by id. Four slots cover
        // indices 0 through 3, and slot 0 is the root FrameLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private MoreDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstOption.setTag(null);
        this.secondOption.setTag(null);
        this.thirdOption.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Field names do not follow the ids: mCallback2 carries id 3, mCallback1 id 1 and
        // mCallback3 id 2. With the wiring in executeBindings, firstOption only dismisses,
        // secondOption calls onCancel and thirdOption calls onConfirm.
        mCallback2 = new app.callback.BindingClickListener(this, 3);
        mCallback1 = new app.callback.BindingClickListener(this, 1);
        mCallback3 = new app.callback.BindingClickListener(this, 2);
        // Starting at 0x2 makes the first executeBindings attach all three listeners.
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

    /**
     * Dispatches on the listener id. Each case copies moreDialog into a local before the null
     * check, so the checked object is the one it uses.
     */
    @Override
    public final void onClick(int id, View v) {
        switch (id) {
        case 1: {
            MoreDialog dialog = moreDialog;
            if (dialog != null) {
                MoreDialog.MoreDialogListener listener = dialog.getListener();
                // The listener may be absent. The dialog is dismissed either way, and only after
                // the callback returns.
                if (listener != null) {
                    listener.onConfirm();
                }
                dialog.dismiss();
            }
            break;
        }
        case 2: {
            MoreDialog dialog = moreDialog;
            if (dialog != null) {
                MoreDialog.MoreDialogListener listener = dialog.getListener();
                if (listener != null) {
                    listener.onCancel();
                }
                dialog.dismiss();
            }
            break;
        }
        case 3: {
            // This case calls no listener. It only dismisses, so typing the local as BaseDialog is
            // enough.
            BaseDialog dialog = moreDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            break;
        }
        }
    }

    @Override
    public void setMoreDialog(@Nullable MoreDialog MoreDialog) {
        // Sets bit 0 and notifies property id 2, the id setVariable accepts. executeBindings
        // ignores bit 0, so listeners stay as they were.
        this.moreDialog = MoreDialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change made during a pass sets fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 1 is set, by the constructor or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstOption.setOnClickListener(mCallback2);
            this.secondOption.setOnClickListener(mCallback3);
            this.thirdOption.setOnClickListener(mCallback1);
        }
    }
    // bit 0: dialog changed, bit 1: click listeners not yet set
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 1 alone, so the next pass reattaches all three listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the only one accepted, and other ids return false. A value of another
        // type fails the cast.
        if (variableId == 2) {
            setMoreDialog((MoreDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
