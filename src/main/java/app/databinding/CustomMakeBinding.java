/*
 * Binds the custom-make screen's close button to CustomMakeActivity. The constructor finds four
 * views with mapBindings, tags the root and schedules one binding pass that attaches the single
 * click listener. A click finishes the activity held in mActivity. That field is read when the
 * click happens, so setActivity may change it at any time.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.talvoria.aiface.customtemplate.CustomMakeActivity;
import com.tyginc.ushowface.R;

public class CustomMakeBinding extends CustomMakeActivityBinding implements BindingClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    public final View.OnClickListener closeClickListener;

    static {
        viewIdMap.put(R.id.iv_take_photo_result, 2);
        viewIdMap.put(R.id.status_view, 3);
    }

    public CustomMakeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private CustomMakeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (ImageView) bindings[2], (View) bindings[3]);
        // Clears the binding tags that mapBindings matched these views by.
        this.closeButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        closeClickListener = new BindingClickListener(this, 1);
        // 0x2 schedules the first binding of the click listener
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable CustomMakeActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            // Bit 0x1 causes no view work, because executeBindings checks only 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId is ignored because only one listener uses this handler. A null activity makes
        // the click a no-op.
        Activity activity = mActivity;
        if (activity != null) {
            activity.finish();
        }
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

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped without loss, since it has no
            // view work.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and its value is cast to CustomMakeActivity; other ids
        // return false.
        if (variableId == 2) {
            setActivity((CustomMakeActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
