/*
 * Binding for the list layout with no variables and no listeners. It only maps the three views and
 * keeps the rebind bookkeeping that ViewDataBinding expects. executeBindings has nothing to apply,
 * so a rebind merely clears dirtyFlags, and setVariable returns false for every id.
 */
package pelralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tyginc.ushowface.R;

public class ListEmptyBindingImpl extends ListEmptyBinding {
    /**
     * Only bit 1 is used. The constructor and invalidateAll set it, and executeBindings clears it.
     */
    public long dirtyFlags;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        // The RecyclerView and the empty text are found by id in slots 1 and 2. Slot 0 is the
        // tagged SmartRefreshLayout root.
        VIEWS_WITH_IDS.put(R.id.rcy_view, 1);
        VIEWS_WITH_IDS.put(R.id.tv_data_empty, 2);
    }

    public ListEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEWS_WITH_IDS));
    }

    private ListEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 is both the root view and the refresh layout, so only its tag needs clearing.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (SmartRefreshLayout) bindings[0], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Leaves one pending pass, so hasPendingBindings reports true until executeBindings
            // runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // No views depend on data, so this pass only marks the bindings as done.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
