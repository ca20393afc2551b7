/*
 * Wires the back and more buttons of the style list screen to the current activity. The
 * constructor maps eleven view slots, creates two click listeners and schedules a rebind whose
 * executeBindings attaches them. Back finishes the activity. setActivity, or setVariable with id
 * 2, stores the activity read at click time, so clicks before that do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.talvoria.aiface.home.StyleListActivity;
import com.talvoria.libbase.view.rclayout.RCImageView;
import com.tyginc.ushowface.R;

import app.callback.BindingClickListener;

public class StyleListActivityBinding extends StyleListBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener nextClickListener;
    @Nullable
    public final View.OnClickListener backClickListener;
    /**
     * Bit 0x1 marks a new activity and bit 0x2 requests listener wiring; any nonzero value means a
     * rebind is pending.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Views found by id take slots 3 to 10, and slots 0 to 2 come from layout tags, giving the
        // 11 passed to mapBindings.
        VIEW_IDS.put(R.id.status_view, 3);
        VIEW_IDS.put(R.id.appbar_layout, 4);
        VIEW_IDS.put(R.id.riv_style_cover, 5);
        VIEW_IDS.put(com.tyginc.ushowface.R.id.toolbar, 6);
        VIEW_IDS.put(com.tyginc.ushowface.R.id.title_view, 7);
        VIEW_IDS.put(R.id.tv_title, 8);
        VIEW_IDS.put(R.id.rcy_view, 9);
        VIEW_IDS.put(R.id.tv_empty_view, 10);
    }

    public StyleListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
    }

    // Views mapped from the layout, indexed by binding slot
    private StyleListActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slot 1 is the back button and slot 2 the more button; the casts here must match the
        // superclass constructor's parameter order.
        super(bindingComponent, root,
                0, (AppBarLayout) bindings[4], (ImageButton) bindings[1], (ImageButton) bindings[2],
                (RecyclerView) bindings[9], (RCImageView) bindings[5], (View) bindings[3],
                (RelativeLayout) bindings[7], (Toolbar) bindings[6], (TextView) bindings[10],
                (TextView) bindings[8]);

        // Clears the tags the layout used to mark these views for mapping.
        this.backButton.setTag(null);
        this.moreButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // The numbers are the cases onClick switches on, so 1 is back and 2 is the more button.
        nextClickListener = new BindingClickListener(this, 2);
        backClickListener = new BindingClickListener(this, 1);

        synchronized(this) {
                // Replaces the initial -1 with only the wiring bit so the first executeBindings
                // attaches both listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable StyleListActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // A source id other than 1 or 2 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                final StyleListActivity instance = activity;
                boolean flag = (instance) != null;
                if (flag) {
                    instance.finish();
                }
                break;
            }
            case 2: {
                final StyleListActivity instance = activity;
                boolean flag = (instance) != null;
                if (flag) {
                    // No action for this button
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The back button gets the id-1 listener and the more button the id-2 listener, both only
        // when the wiring bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
                this.backButton.setOnClickListener(backClickListener);
                this.moreButton.setOnClickListener(nextClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1, which executeBindings ignores
            // anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is accepted; other ids return false, and an object of the wrong type for id 2
        // fails the cast.
        if (variableId == 2) {
            setActivity((StyleListActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
