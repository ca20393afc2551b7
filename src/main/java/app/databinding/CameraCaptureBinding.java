/*
 * Data-binding implementation for a camera screen: it maps the layout's views into slots, passes
 * them to the base holder, and wires the image button's click to a handler that finishes the bound
 * activity. A set bit in mDirtyFlags means work is pending. setActivity and invalidateAll set bits
 * and request a rebind, and executeBindings clears all bits and attaches the click listener only
 * when bit 0x2 was set. Clicks reach onClick through BindingClickListener with source id 1.
 */
package app.databinding;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

public class CameraCaptureBinding extends app.databinding.CameraBinding implements app.callback.BindingClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Slots 2 and 3 are found by id. Slots 0 and 1 are not listed, so mapBindings fills them
        // from the layout's binding tags; 4 slots are requested to cover 0 through 3.
        VIEW_IDS.put(R.id.status_view, 2);
        VIEW_IDS.put(R.id.custom_camera_view, 3);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public CameraCaptureBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private CameraCaptureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.luck.lib.camerax.CustomCameraView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the tags the layout set for slot lookup, then stores this binding on root under
        // R.id.dataBinding so later lookups on that view return this instance.
        this.ivPhoto.setTag(null);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.mCallback1 = new app.callback.BindingClickListener(this, 1);
        // Only bit 0x2 is set, not 0x1, so the first executeBindings attaches the click listener.
        // The all-ones field initializer has already run by this point and is overwritten.
        synchronized(this) {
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
    public void setActivity(@Nullable com.talvoria.aiface.guide.CameraActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x1 marks the activity as changed, but executeBindings acts only on 0x2. Setting
            // the activity therefore does not reattach the listener; onClick reads mActivity at
            // click time instead.
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 is the same id that setVariable accepts for the activity.
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a bit set by another thread during the
        // pass stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.ivPhoto.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // activity
        Activity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click before setActivity, or after the activity was set to null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.finish();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    */

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 0x2 only, dropping 0x1, because attaching the listener is the only
            // work executeBindings performs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and any other id returns false. A value that is not a
        // CameraActivity throws ClassCastException.
        if (variableId == 2) {
            setActivity((com.talvoria.aiface.guide.CameraActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is 0, so no observed field ever reports a
        // change.
        return false;
    }
}
