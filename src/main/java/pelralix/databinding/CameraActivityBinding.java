/*
 * Binds the camera screen's layout to a DHCameraActivity so that tapping the switch button
 * finishes the activity. The constructor locates views once through mapBindings, clears their
 * binding tags, creates a click listener and marks a first bind pending. executeBindings then
 * attaches that listener to the button. onClick reads the activity field at click time, so a click
 * before setActivity runs does nothing.
 */
package pelralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.luck.lib.camerax.CustomCameraView;
import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;
import com.tyginc.ushowface.R;

import app.callback.BindingClickListener;

public class CameraActivityBinding extends DHCameraActivityBase implements BindingClickListener.ClickHandler {
    /**
     * Maps view IDs to slots in the bindings array, status_view to 2 and custom_camera_view to 3;
     * slots 0 and 1 are filled from binding tags instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // runtime
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks an activity change and bit 0x2 a pending full bind; the initial -1 keeps
     * hasPendingBindings true until the constructor narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 2);
        sViewsWithIds.put(R.id.custom_camera_view, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public CameraActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private CameraActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CustomCameraView) bindings[3], (ImageButton) bindings[1], (View) bindings[2]);
        this.switchButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        this.mCallback1 = new BindingClickListener(this, 1);
        // schedule the first bind
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable DHCameraActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Or-ing keeps a pending 0x2, so flags 0x2 before the first bind become 0x3 and the
            // listener is still attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the click listener is set only on the first bind
        if ((dirtyFlags & 0x2L) != 0) {
            // Only bit 0x2 leads here, so an activity change alone (flags 0x1) is cleared without
            // touching the button; the listener needs no update because onClick reads the field
            // when clicked.
            this.switchButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {

        // activity
        DHCameraActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.finish();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than or-ing, so a pending 0x1 is dropped and only the listener
            // attachment runs on the next bind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setActivity((DHCameraActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
