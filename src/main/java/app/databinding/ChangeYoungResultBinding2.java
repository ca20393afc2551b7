/*
 * Connects the result screen's views to its activity. The constructor locates twelve views,
 * creates four numbered click listeners and schedules a first binding pass. executeBindings
 * attaches those listeners when flag 0x2 is set, and each click returns through onClick with its
 * listener's number. onClick reads the activity only at that moment. setActivity, also reached
 * through setVariable with id 2, supplies the activity; while it is null, every click does
 * nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.ActivityStack;
import app.callback.BindingClickListener;

import com.talvoria.aiface.dialog.MoreDialog;
import com.talvoria.aiface.home.ChangeYoungActivity;
import com.talvoria.aiface.home.ChangeYoungResultActivity;
import com.tyginc.ushowface.R;

public class ChangeYoungResultBinding2 extends ChangeYoungResultBinding implements BindingClickListener.ClickHandler {

    /**
     * Maps layout view ids to slots 5 through 11 of the bindings array. Slots 0 to 4 are not in
     * the map, so mapBindings finds those views by their binding tags, which the constructor then
     * clears.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();


    /**
     * Bit 0x1 records a new activity and bit 0x2 asks for listeners to be attached; the
     * constructor replaces the -1 start value with 0x2.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public final android.view.View.OnClickListener shareClickListener;
    @Nullable
    public final android.view.View.OnClickListener moreClickListener;
    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    public final android.view.View.OnClickListener closeClickListener;

    static {
        viewIdMap.put(R.id.iv_cover, 5);
        viewIdMap.put(R.id.status_view, 6);
        viewIdMap.put(com.tyginc.ushowface.R.id.title_view, 7);
        viewIdMap.put(R.id.tv_title, 8);
        viewIdMap.put(R.id.img_compare_view, 9);
        viewIdMap.put(R.id.iv_wechat, 10);
        viewIdMap.put(R.id.iv_douyin, 11);
    }

    public ChangeYoungResultBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }

    private ChangeYoungResultBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageButton) bindings[1]
                , (com.talvoria.aiface.view.ImgCompareView) bindings[9]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[10]
                , (android.view.View) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[8]
        );
        this.okButton.setTag(null);
        this.closeButton.setTag(null);
        this.beforeImageView.setTag(null);
        this.afterImageView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The number given to each listener is the case onClick switches on. Once executeBindings
        // runs, okButton dispatches 4, closeButton 1, beforeImageView 2 and afterImageView 3.
        shareClickListener = new BindingClickListener(this, 4);
        moreClickListener = new BindingClickListener(this, 2);
        confirmClickListener = new BindingClickListener(this, 3);
        closeClickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable com.talvoria.aiface.home.ChangeYoungResultActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Example: if the first pass is still pending, the flags go from 0x2 to 0x3 and that
            // pass attaches the listeners. If it has already run, the flags become just 0x1 and
            // nothing is reattached, which is enough because the click cases read the activity
            // when fired.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set by another thread after this point
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.okButton.setOnClickListener(shareClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
            this.beforeImageView.setOnClickListener(moreClickListener);
            this.afterImageView.setOnClickListener(confirmClickListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view) {
        switch (viewId) {
            case 1:
                ChangeYoungResultActivity activity = this.activity;
                if (activity != null) {
                        // Removes the ChangeYoungActivity screen from the activity stack before
                        // finishing this one.
                        ActivityStack.closeActivity(ChangeYoungActivity.class);
                        activity.finish();
                }
                break;
            case 2:
                activity = this.activity;
                if (activity != null) {
                        new MoreDialog(activity).show();
                }
                break;
            case 3:
                // the confirm view has no action
                break;
            case 4:
                activity = this.activity;
                if (activity != null) {
                    String url = activity.url;
                    // A null url skips the download; the url itself is not passed, only the
                    // activity's taskId.
                    if (url != null)
                        activity.viewModel.downloadWork(activity.taskId);
                }
                break;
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
            // Sets only 0x2 instead of OR-ing it in, so a pending 0x1 is dropped; no pass reads
            // that bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            // A value of another type makes this cast throw ClassCastException; a null value
            // clears the activity.
            setActivity((com.talvoria.aiface.home.ChangeYoungResultActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
        return false;
    }
}
