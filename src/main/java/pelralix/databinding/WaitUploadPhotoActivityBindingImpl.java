/*
 * Implements the upload-wait binding. The constructor takes views from a 13-slot array filled by
 * mapBindings, creates click listeners with ids 1 and 2 and schedules a first bind, during which
 * executeBindings attaches them to the upload and back buttons. onClick switches on that id:
 * upload shows a WaitDialog with a WaitUploadEmptyCallback, and back closes the home activity
 * through ActivityStack and then finishes this one. Both do nothing until an activity is set
 * through setActivity or through setVariable with id 2.
 */
package pelralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.marvhong.videoeffect.GlVideoView;
import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixHomeActivity;
import com.talvoria.libbase.view.WaitProgressView;
import com.tyginc.ushowface.R;

import app.common.ActivityStack;
import app.voicedialog.WaitDialog;
import pelralix.callback.WaitUploadEmptyCallback;
import app.callback.BindingClickListener;

public class WaitUploadPhotoActivityBindingImpl extends WaitUploadPhotoActivityBinding implements BindingClickListener.ClickHandler {
    /**
     * Slots 3 to 12 come from view IDs; slots 0, 1 and 2 (root, upload button, back button) are
     * found by tag, matching the casts in the private constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // runtime
    @Nullable
    public final android.view.View.OnClickListener mBackCallback;
    @Nullable
    public final android.view.View.OnClickListener mUploadCallback;
    /**
     * Bit 0x1 marks an activity change and 0x2 a pending full bind; -1 keeps hasPendingBindings
     * true until the constructor sets 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_view, 3);
        sViewsWithIds.put(R.id.img_view, 4);
        sViewsWithIds.put(R.id.aliyunVodPlayerView, 5);
        sViewsWithIds.put(R.id.ifv_pre_photo, 6);
        sViewsWithIds.put(R.id.pbarView, 7);
        sViewsWithIds.put(R.id.tv_percentage, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
        sViewsWithIds.put(R.id.progress, 10);
        sViewsWithIds.put(R.id.btn_vip_speed, 11);
        sViewsWithIds.put(R.id.iv_tips, 12);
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

    public WaitUploadPhotoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, because slot indexes run from 0 to 12, the highest being iv_tips.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private WaitUploadPhotoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast pairs a slot with the superclass parameter in the same position, so slot
        // numbers here must agree with sViewsWithIds.
        super(bindingComponent, root, 0, (GlVideoView) bindings[5], (ImageButton) bindings[1], (ImageButton) bindings[2],
                (Button) bindings[11], (ImageFilterView) bindings[6], (FrameLayout) bindings[4], (ImageView) bindings[12],
                (ProgressBar) bindings[7], (WaitProgressView) bindings[10], (View) bindings[3], (TextView) bindings[8],
                (TextView) bindings[9]);
        this.mBtnUpload.setTag(null);
        this.mBtnBack.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Ids 1 and 2 are the sourceId values that onClick switches on; swapping them would make
        // upload act as back.
        this.mUploadCallback = new BindingClickListener(this, 1);
        this.mBackCallback = new BindingClickListener(this, 2);
        // schedule the first bind
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable DHWaitUploadPhotoActivity activity) {
        this.mActivity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 2 that setVariable accepts, so observers of that property learn of the
        // new activity.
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
        // the click listeners are set only on the first bind
        if ((dirtyFlags & 0x2L) != 0) {
            // Reached only while bit 0x2 is set; a later activity change alone leaves flags 0x1,
            // which is cleared without touching the buttons.
            this.mBtnUpload.setOnClickListener(mUploadCallback);
            this.mBtnBack.setOnClickListener(mBackCallback);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // activity
                DHWaitUploadPhotoActivity activity = this.mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    WaitDialog dialog = new WaitDialog(activity);
                    WaitUploadEmptyCallback listener = new WaitUploadEmptyCallback(activity);

                    // The listener is assigned before show, so the dialog already holds it when it
                    // appears.
                    dialog.callback = listener;
                    dialog.show();
                }
                break;
            }
            case 2: {
                // activity
                DHWaitUploadPhotoActivity activity = this.mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    // Asks ActivityStack to close the home activity first and then finishes this
                    // one; a null activity skips both steps.
                    ActivityStack.closeActivity(PelraLixHomeActivity.class);


                    activity.finish();
                }
                break;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops any pending 0x1, and requestRebind then reattaches both
            // listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this binding has no such variable.
        if (variableId == 2) {
            setActivity((DHWaitUploadPhotoActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
