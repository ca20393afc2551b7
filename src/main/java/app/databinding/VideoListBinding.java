/*
 * Concrete data binding for a refreshable video list screen. It has no variables and no click
 * handling, and its only job is to map thirteen views into an array and pass them to the
 * superclass by position. The constructor sets dirty bit 0x1 and requests a rebind.
 * executeBindings only clears that bit, so after the first pass hasPendingBindings reports false
 * until invalidateAll sets it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tyginc.ushowface.R;

public class VideoListBinding extends RefreshListBinding {

    /**
     * Every slot from 1 to 12 is listed here, so each of those views is found by its id; slot 0 is
     * the root RelativeLayout.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Only bit 0x1 is used, meaning a rebind was requested. The constructor replaces the starting
     * -1 with 0x1.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_INDEXES.put(R.id.iv_top_img, 1);
        VIEW_INDEXES.put(R.id.state_view, 2);
        VIEW_INDEXES.put(com.tyginc.ushowface.R.id.toolbar, 3);
        VIEW_INDEXES.put(R.id.ibtn_back, 4);
        VIEW_INDEXES.put(R.id.tv_play, 5);
        VIEW_INDEXES.put(R.id.smartRefreshLayout, 6);
        VIEW_INDEXES.put(R.id.hot_tool_view, 7);
        VIEW_INDEXES.put(R.id.tv_title, 8);
        VIEW_INDEXES.put(R.id.iv_matting, 9);
        VIEW_INDEXES.put(R.id.iv_cut_video, 10);
        VIEW_INDEXES.put(R.id.rcy_view, 11);
        VIEW_INDEXES.put(R.id.tv_empty_view, 12);
    }

    public VideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 13 covers slots 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, VIEW_INDEXES));
    }

    private VideoListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments are passed in superclass order, not slot order; for example, slot 7
        // (hot_tool_view) comes first and slot 8 (tv_title) comes last.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[7], (ImageButton) bindings[4],
                (ImageView) bindings[10], (ImageView) bindings[9], (ImageView) bindings[1],
                (RecyclerView) bindings[11], (SmartRefreshLayout) bindings[6], (View) bindings[2],
                (FrameLayout) bindings[3], (TextView) bindings[12], (TextView) bindings[5],
                (TextView) bindings[8]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding(root) return
        // this instance.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public void executeBindings() {
        // With no variables or listeners to apply, a pass only clears the flags under the lock.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit again, so hasPendingBindings is true until the next pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
