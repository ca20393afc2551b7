/*
 * Concrete data binding for a layout whose root is a FrameLayout holding one refresh view. The
 * constructor collects views by tag and id, wraps the refresh view in its own nested binding and
 * hands that to RefreshContainerBinding. No variables are bound, so executeBindings only clears
 * the dirty flag that the constructor and invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

public class RefreshViewBinding extends RefreshContainerBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the view with id refresh_view in slot 1; slot 0 is the root, found by its layout
        // tag.
        sViewsWithIds.put(R.id.refresh_view, 1);
    }

    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout mboundView0;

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

    public RefreshViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped in one pass over the view tree and handed to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Maps the views once, before the superclass constructor runs
    private RefreshViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If slot 1 was not found, the superclass receives null instead of a nested binding.
        super(bindingComponent, root, 0,
                bindings[1] != null ? BaseRefreshLayoutBinding.bind((View) bindings[1]) : null);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag by which mapBindings located the root FrameLayout.
        this.mboundView0.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
