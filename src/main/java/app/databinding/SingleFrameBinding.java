/*
 * Concrete data binding for a layout that is a single FrameLayout: it passes the root to
 * FrameContainerBinding, registers itself on the root and binds no variables, so executeBindings
 * only clears the dirty bit.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

public class SingleFrameBinding extends FrameContainerBinding {

    /**
     * Holds 0x1 from construction or invalidateAll until executeBindings clears it; the -1 start
     * is overwritten in the constructor.
     */
    public long mDirtyFlags = -1L;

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

    /**
     * One slot and no id map, so only the root is collected; it is cast to FrameLayout and handed
     * to the superclass as containerLayout.
     */
    public SingleFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0,
                (FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]);
        // Clears the tag by which mapBindings found the root.
        this.containerLayout.setTag(null);
        // Registering the binding on the root lets DataBindingUtil.getBinding return it from the
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variables exist, so every id is refused.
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
