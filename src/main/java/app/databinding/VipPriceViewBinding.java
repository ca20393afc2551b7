/*
 * Binding for a layout whose root is a VipPriceView. It has no variables and no listeners, so its
 * dirty flag only tracks whether a pass is pending, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvoria.aiface.view.VipPriceView;
import com.tyginc.ushowface.R;

public class VipPriceViewBinding extends VipPriceBaseBinding {

    public VipPriceViewBinding(@Nullable
                               DataBindingComponent bindingComponent, @NonNull
                               View root) {
        // One slot and no id table: slot 0 is the root itself, cast to VipPriceView, so the layout
        // root must be that view type.
        super(bindingComponent, root, 0
                , (VipPriceView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.priceView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x1 is this binding's only flag, and setting it replaces the all-ones initializer.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Always false, since no variable id is handled here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
