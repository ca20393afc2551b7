/*
 * Concrete form binding that binds no variables and attaches no listeners. The constructor gathers
 * eight views through viewIdMap, registers itself on the root view and requests one pass.
 * executeBindings only clears dirtyFlags, so that pass, and any pass after invalidateAll, just
 * returns hasPendingBindings to false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

public class MaterialSubmissionBinding extends FeedbackBaseBinding2 {

    @Nullable
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();


    public long dirtyFlags = -1L;

    static {
        // Every form view is found by id here, in slots 1 to 7; only the root ScrollView in slot 0
        // comes from a binding tag.
        viewIdMap.put(R.id.sel_type_view, 1);
        viewIdMap.put(R.id.edit_url, 2);
        viewIdMap.put(R.id.tv_yes, 3);
        viewIdMap.put(R.id.tv_no, 4);
        viewIdMap.put(R.id.edit_phone, 5);
        viewIdMap.put(R.id.edit_email, 6);
        viewIdMap.put(R.id.btn_submit, 7);
    }

    public MaterialSubmissionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private MaterialSubmissionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[7]
                , (android.widget.EditText) bindings[6]
                , (android.widget.EditText) bindings[5]
                , (android.widget.EditText) bindings[2]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
        );
        ((android.widget.ScrollView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x1 is the only flag this class uses; it simply marks one pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Always false: the layout declares no variables, so any id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are tracked, so field changes never request a rebind.
        return false;
    }
}
