/*
 * Binds the work-complete tip dialog layout. Clicking confirmButton calls the dialog listener's
 * onSecondary, clicking the view in the titleView field calls onPrimary, and both then dismiss the
 * dialog. Listeners are built in the constructor and attached in executeBindings when bit 1 of
 * mDirtyFlags is set. setDialog sets only bit 0, so it changes which dialog clicks act on without
 * rewiring.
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

import app.dialog.AiWorkCompleteDialog;
import com.tyginc.ushowface.R;

public class ConverTipDialogBinding extends ConverTipBinding
        implements app.callback.BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray VIEW_INDICES;
    static {
        // Slots 3 to 5 are found by view id. The view with id tv_title lands in slot 3 and becomes
        // tipView, while the titleView field takes slot 2, which is not listed here.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.ifv_conver, 5);
        VIEW_INDICES.put(R.id.tv_tips, 4);
        VIEW_INDICES.put(R.id.tv_title, 3);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ConverTipDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_INDICES));
    }
    private ConverTipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            , (ImageFilterView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags of the root and of the two views that executeBindings makes clickable.
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // In executeBindings, id 1 goes on confirmButton and id 2 goes on titleView.
        mCallback1 = new app.callback.BindingClickListener(this, 1);
        mCallback2 = new app.callback.BindingClickListener(this, 2);
        // Starting at 0x2 makes the first executeBindings attach both listeners.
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
     * Dispatches on the listener id. Each case copies dialog into a local before the null check,
     * so the checked object is the one it uses.
     */
    @Override
    public final void onClick(int id, View v) {
        switch (id) {
        case 1: {
            AiWorkCompleteDialog workCompleteDialog = dialog;
            if (workCompleteDialog != null) {
                AiWorkCompleteDialog.AiWorkCompleteListener dialogCallback = workCompleteDialog.getListener();
                // The listener may be absent. With no listener set, the click still dismisses the
                // dialog.
                if (dialogCallback != null) {
                    dialogCallback.onSecondary();
                }
                // Dismissal comes after the callback, so the callback runs while the dialog is
                // still showing.
                workCompleteDialog.dismiss();
            }
            break;
        }
        case 2: {
            AiWorkCompleteDialog workCompleteDialog = dialog;
            if (workCompleteDialog != null) {
                AiWorkCompleteDialog.AiWorkCompleteListener dialogCallback = workCompleteDialog.getListener();
                if (dialogCallback != null) {
                    dialogCallback.onPrimary();
                }
                workCompleteDialog.dismiss();
            }
            break;
        }
        }
    }

    @Override
    public void setDialog(@Nullable AiWorkCompleteDialog AiWorkCompleteDialog) {
        // Sets bit 0 and notifies property id 2, the id setVariable accepts. executeBindings
        // ignores bit 0, so listeners stay as they were.
        this.dialog = AiWorkCompleteDialog;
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
            this.confirmButton.setOnClickListener(mCallback1);
            this.titleView.setOnClickListener(mCallback2);
        }
    }
    // bit 0: dialog changed, bit 1: click listeners not yet set
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 1 alone, so the next pass reattaches both listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the only one accepted, and other ids return false. A value of another
        // type fails the cast.
        if (variableId == 2) {
            setDialog((AiWorkCompleteDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
