/*
 * Binds a layout whose FrameLayout root holds one RecyclerView, and passes that RecyclerView to
 * RecyclerBinding. The layout has no variables or listeners, so executeBindings only clears
 * mDirtyFlags and setVariable rejects every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tyginc.ushowface.R;

public class FrameRecyclerBinding extends RecyclerBinding {

    @Nullable
    public static final SparseIntArray VIEW_INDICES;
    static {
        // rcy_view maps to slot 1. Slot 0 is the root FrameLayout, which is kept as mboundView0.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.rcy_view, 1);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FrameRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots cover indices 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_INDICES));
    }
    private FrameRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 0 marks the first bind as pending. The assignment replaces the all-ones field
        // initializer, which runs before this part of the constructor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
     * There is nothing to bind. Clearing the flags makes hasPendingBindings return false after the
     * first pass or after invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // bit 0: bindings not yet executed
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No variable id is accepted, so the caller always learns the value was not applied.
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
