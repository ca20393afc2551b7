/*
 * Concrete data binding for a confirmation popup with two buttons under a FrameLayout root, tied
 * to a LogoutTipsDialog set through setPopupData. The constructor finds the three views by layout
 * tag and creates one click listener per button, which executeBindings attaches. onClick then
 * either runs the dialog's confirm action and dismisses it, or only dismisses it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

import app.callback.BindingClickListener;
import app.dialog.LogoutTipsDialog;

public class ThreeButtonDialogBinding extends PopupBinding
        implements BindingClickListener.ClickHandler {

    /**
     * Bit 0x1 marks a new popupData and bit 0x2 a pending listener attachment; only 0x2 changes
     * any view.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @NonNull
    public final Button mboundView1;
    @NonNull
    public final Button mboundView2;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the listener bit is read, so a setPopupData on its own changes nothing visible.
        if ((dirtyFlags & 0x2L) != 0) {
                this.mboundView1.setOnClickListener(mCallback2);
                this.mboundView2.setOnClickListener(mCallback3);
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

    public ThreeButtonDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so all three slots come from layout tags: 0 is the root, 1 and 2 the
        // buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // Maps the views once, before the superclass constructor runs
    private ThreeButtonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // Stored under the dataBinding tag so the binding can be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new BindingClickListener(this, 1);
        // mCallback2 carries id 1 and mCallback3 id 2; onClick switches on these ids.
        mCallback3 = new BindingClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setPopupData(@Nullable LogoutTipsDialog popupData) {
        this.popupData = popupData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id that setVariable maps to setPopupData.
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Reads popupData at click time, so with no popup set either button does nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // mboundView2, through mCallback3: dismisses without running the confirm action.
            case 2:
            {
                final LogoutTipsDialog popupData = this.popupData;
                boolean popupDataJavaLangObjectNull = false;

                popupDataJavaLangObjectNull = (popupData) != null;
                if (popupDataJavaLangObjectNull) {
                        popupData.dismiss();
                }
                break;
            }
            // mboundView1, through mCallback2: runs the confirm callback first and then dismisses,
            // so if the callback throws, the dialog stays open.
            case 1:
            {
                final LogoutTipsDialog popupData = this.popupData;
                boolean popupDataJavaLangObjectNull = false;

                popupDataJavaLangObjectNull = (popupData) != null;
                if (popupDataJavaLangObjectNull) {
                        popupData.getOnConfirm().invoke();
                        popupData.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Resets the flags to 0x2 so the next executeBindings reattaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setPopupData((LogoutTipsDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
