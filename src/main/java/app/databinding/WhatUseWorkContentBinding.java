/*
 * Binding for a layout whose root is a ScrollView. It has no listeners and stores no activity, so
 * setActivity and setVariable accept the activity without touching any view, and executeBindings
 * only clears the dirty flags.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvoria.aiface.home.WhatUseWorkActivity;
import com.tyginc.ushowface.R;

public class WhatUseWorkContentBinding extends WhatUseWorkBinding {

    public WhatUseWorkContentBinding(@Nullable
                                     DataBindingComponent bindingComponent, @NonNull
                                     View root) {
        // The superclass takes no views, so mapping happens after super returns; slot 0 is the
        // root ScrollView, whose tag is then cleared.
        super(bindingComponent, root, 0
        );

        ((ScrollView) mapBindings(bindingComponent, root, 1, null, null)[0])
                .setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The activity is discarded, and no reference to it is kept.
     */
    @Override
    public void setActivity(@Nullable WhatUseWorkActivity activity) {
    }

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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true for id 2 even though setActivity stores nothing; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setActivity((WhatUseWorkActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
