/*
 * Binds a layout whose RelativeLayout root holds a Banner, a top ImageView, a TabLayout and a
 * ViewPager, and passes those views to BannerBinding. It has no variables or listeners.
 * setVariable rejects every id, and executeBindings only clears the dirty flags, so a binding pass
 * just marks pending work as done.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tyginc.ushowface.R;
import com.youth.banner.Banner;

public class BannerTabBinding extends BannerBinding {

    /**
     * Maps each child's view id to its slot in the array that mapBindings fills. Slot 0 is the
     * root RelativeLayout, whose tag is cleared in the constructor.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDICES;
    static {
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.banner_view, 2);
        VIEW_INDICES.put(R.id.iv_top_img, 1);
        VIEW_INDICES.put(R.id.tablayout, 3);
        VIEW_INDICES.put(R.id.viewpager2, 4);
    }

    public BannerTabBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots, which covers indices 0 through 4 from VIEW_INDICES.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_INDICES));
    }
    private BannerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Banner) bindings[2]
            , (ImageView) bindings[1]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[4]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the binding can be found
        // again from the view.
        root.setTag(R.id.dataBinding, this);
        // Bit 0 marks the first bind as pending, so hasPendingBindings returns true until
        // executeBindings runs. The assignment replaces the all-ones field initializer, because
        // Java runs field initializers before the rest of the constructor body.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
