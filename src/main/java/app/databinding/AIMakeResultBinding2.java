/*
 * Connects the result screen's backButton, shareButton and saveButton to an AIMakeResultActivity
 * through data binding. The constructor finds the views with mapBindings and builds three
 * BindingClickListener objects with ids 1 to 3. It then marks dirty bit 0x2 and requests a rebind,
 * and executeBindings attaches those listeners. A click comes back through onClick with the
 * listener's id, which reads the current activity and calls into it. setActivity only stores the
 * activity and marks bit 0x1, because the listeners look the activity up at click time instead of
 * capturing it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.callback.BindingClickListener;
import com.talvoria.aiface.home.AIMakeResultActivity;
import com.talvoria.libbase.view.EmptyControlVideo;
import com.tyginc.ushowface.R;

public class AIMakeResultBinding2 extends AIMakeResultBinding implements BindingClickListener.ClickHandler {

    /**
     * Maps layout view ids to slots in the array mapBindings fills. Slots 0 to 3 are not in this
     * table; the constructor clears their tags after mapping.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.video_player, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.status_view, 6);
        sViewsWithIds.put(R.id.iv_wechat, 7);
        sViewsWithIds.put(R.id.iv_douyin, 8);
        sViewsWithIds.put(R.id.tv_tips, 9);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mSecondaryClickListener;
    @Nullable
    public final android.view.View.OnClickListener mTertiaryClickListener;
    @Nullable
    public final android.view.View.OnClickListener mBackClickListener;

    public AIMakeResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, one for each index 0 through 9, because the highest index in sViewsWithIds is
        // 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AIMakeResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Button) bindings[3]
            , (ImageButton) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[7]
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (EmptyControlVideo) bindings[4]
            );
        // Resets the tag each bound view carried in the layout, which mapBindings used to locate
        // it.
        this.backButton.setTag(null);
        this.saveButton.setTag(null);
        this.shareButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root, so a data binding lookup from the root view returns
        // this object.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mSecondaryClickListener = new BindingClickListener(this, 2);
        mTertiaryClickListener = new BindingClickListener(this, 3);
        mBackClickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            // Marks only bit 0x2, the bit executeBindings checks before attaching the click
            // listeners; this replaces the field's all-ones initial value.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        // Ids come from the listeners built in the constructor; any other id matches no case and
        // does nothing.
        switch(id) {
            case 3: {
                // localize variables for thread safety
                // activity
                AIMakeResultActivity activity = this.activity;
                if ((activity) != (null)) {
                    // Set before loadTaskById, so the flag already holds true when the load
                    // starts; the share path sets false instead.
                    activity.setNeedsReload(true);
                    activity.loadTaskById();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                AIMakeResultActivity activity = this.activity;
                if ((activity) != (null)) {
                    activity.setNeedsReload(false);
                    activity.loadTaskById();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity
                AIMakeResultActivity activity = this.activity;
                if ((activity) != (null)) {
                    activity.handleBack();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made during the bind marks new
        // bits for the next pass instead of being lost; the view work then runs outside the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2, set by the constructor and invalidateAll, attaches listeners; a pass with
        // just the activity bit 0x1 changes no views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mBackClickListener);
            this.saveButton.setOnClickListener(mTertiaryClickListener);
            this.shareButton.setOnClickListener(mSecondaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setActivity(@Nullable AIMakeResultActivity activity) {
        this.activity = activity;
        synchronized (this) {
            // Bit 0x1 records the change, and notifyPropertyChanged uses id 2, the same id
            // setVariable accepts for the activity.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 0x2 alone rather than all bits, which is enough because 0x2 is the
            // only bit executeBindings reads.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the activity variable; any other id returns false so the caller knows the
        // variable was not taken.
        if (variableId == 2) {
            setActivity((AIMakeResultActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never needs a rebind.
        return false;
    }
}
