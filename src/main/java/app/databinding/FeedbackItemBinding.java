/*
 * Data-binding implementation for a feedback list item. It collects twelve view slots through
 * mapBindings, passes them to FeedbackBaseBinding, and attaches click listeners to the primary and
 * secondary buttons. The listeners route through BindingClickListener to onClick with source ids 1
 * and 2. Bit 0x2 of mDirtyFlags is set by the constructor and invalidateAll, and executeBindings
 * clears it after attaching the listeners.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

public class FeedbackItemBinding extends app.databinding.FeedbackBaseBinding implements app.callback.BindingClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Slots 3 to 11 are found by id. Slots 0 to 2 are the root and the two tagged buttons,
        // which makes the 12 slots requested from mapBindings.
        VIEW_IDS.put(R.id.content_view, 3);
        VIEW_IDS.put(R.id.tv_reply_status, 4);
        VIEW_IDS.put(R.id.tv_content, 5);
        VIEW_IDS.put(R.id.tv_time, 6);
        VIEW_IDS.put(R.id.rcy_view, 7);
        VIEW_IDS.put(R.id.line_view, 8);
        VIEW_IDS.put(R.id.tv_reply_content, 9);
        VIEW_IDS.put(R.id.tv_reply_time, 10);
        VIEW_IDS.put(R.id.opt_view, 11);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public FeedbackItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }
    private FeedbackItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's order, not slot order. For example, slot 8
        // becomes dividerView and slot 4 becomes replyStatusView. Several arguments share a type, so a
        // swap still compiles.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags on the mapped views, then stores this instance on root under
        // R.id.dataBinding.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback2 = new app.callback.BindingClickListener(this, 2);
        // executeBindings attaches source id 1 to primaryButton and id 2 to secondaryButton.
        mCallback1 = new app.callback.BindingClickListener(this, 1);
        synchronized(this) {
                // Only 0x2 is set, so the first pass attaches both listeners.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change that arrives during the pass
        // leaves its bit set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.primaryButton.setOnClickListener(mCallback1);
            this.secondaryButton.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {}
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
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
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there are no observed fields that could report a change.
        return false;
    }
}
