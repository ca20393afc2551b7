/*
 * Binds the one-inch ID photo screen to a OneInchIDPhotoActivity. The constructor maps 14 views,
 * builds six click listeners and sets the 0x2 dirty bit, so the first executeBindings pass
 * attaches the listeners to six views. Each listener carries a number that onClick switches on.
 * onClick reads mActivity at click time and ignores the click when none is set, so a new activity
 * takes effect without rewiring. mDirtyFlags is shared by setActivity, invalidateAll and
 * executeBindings and is only touched under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.talvoria.aiface.home.OneInchIDPhotoActivity;

import java.util.Objects;

import app.callback.BindingClickListener;

public class OneInchPhotoBinding extends OneInchIDPhotoBinding implements BindingClickListener.ClickHandler {

    public OneInchPhotoBinding(@Nullable
                               DataBindingComponent bindingComponent, @NonNull
                               View root) {
        // mapBindings runs inside the this(...) call because the views must exist before the
        // superclass constructor receives them. 14 is the slot count, and sViewsWithIds gives the
        // slots for views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private OneInchPhotoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads one slot. For example, R.id.iv_cover sits in slot 7 and goes in as the
        // third argument, while slots 0 to 6 hold the views mapped without an id entry.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6], (android.widget.ImageButton) bindings[1], (android.widget.ImageView) bindings[7], (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[13], (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.view.View) bindings[8], (androidx.constraintlayout.widget.ConstraintLayout) bindings[9], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[4]);
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        this.photoView.setTag(null);
        this.cameraView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(com.tyginc.ushowface.R.id.dataBinding, this);
        // The numbers do not follow the field names: mCallback4 carries 1 and mCallback2 carries
        // 3. executeBindings shows which view gets which listener.
        mCallback2 = new BindingClickListener(this, 3);
        mCallback3 = new BindingClickListener(this, 4);
        mCallback4 = new BindingClickListener(this, 1);
        mCallback5 = new BindingClickListener(this, 2);
        mCallback6 = new BindingClickListener(this, 5);
        mCallback7 = new BindingClickListener(this, 6);
        // Field initializers have already run once super returned, so the all-ones start value is
        // replaced here by 0x2, the only bit executeBindings tests.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static final
    @Nullable
    SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tyginc.ushowface.R.id.iv_cover, 7);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.status_view, 8);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.title_view, 9);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_title, 10);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.iv_id_photo, 11);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.rcy_women_view, 12);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.rcy_man_view, 13);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;

    /**
     * Sets bit 0x1, which executeBindings never tests, so no listener is reattached.
     * notifyPropertyChanged(2) uses the same id that setVariable accepts for the activity.
     */
    @Override
    public void setActivity(@Nullable
                            OneInchIDPhotoActivity Activity) {
       this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Trace: backButton holds mCallback4, built with 1, so a tap runs case 1 and finishes the
     * activity. subtitleText holds mCallback3 (4) and calls updateSelection(true), and titleText
     * holds mCallback6 (5) and calls updateSelection(false).
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // data binding null check
                OneInchIDPhotoActivity Activity = mActivity;
                // mActivity is read once into a local, so the null check and the call use the same
                // reference.
                boolean activityNotNull = false;


                activityNotNull = (Activity) != (null);
                if (activityNotNull) {


                    Activity.finish();
                }
                break;
            }
            case 2: {
                // data binding null check
                OneInchIDPhotoActivity Activity = mActivity;
                boolean activityNotNull = false;


                activityNotNull = (Activity) != (null);
                if (activityNotNull) {


                    Objects.requireNonNull(Activity);
                }
                break;
            }
            case 3: {
                // data binding null check
                OneInchIDPhotoActivity Activity = mActivity;
                boolean activityNotNull = false;


                activityNotNull = (Activity) != (null);
                if (activityNotNull) {


                    Objects.requireNonNull(Activity);
                }
                break;
            }
            case 4: {
                // data binding null check
                OneInchIDPhotoActivity Activity = mActivity;
                boolean activityNotNull = false;


                activityNotNull = (Activity) != (null);
                if (activityNotNull) {


                    Activity.updateSelection(true);
                }
                break;
            }
            case 5: {
                // data binding null check
                OneInchIDPhotoActivity Activity = mActivity;
                boolean activityNotNull = false;


                activityNotNull = (Activity) != (null);
                if (activityNotNull) {


                    Activity.updateSelection(false);
                }
                break;
            }
            case 6: {
                // data binding null check
                OneInchIDPhotoActivity Activity = mActivity;
                boolean activityNotNull = false;


                activityNotNull = (Activity) != (null);
                if (activityNotNull) {


                    Objects.requireNonNull(Activity);
                }
                break;
            }
        }
    }

    /**
     * Flags are copied and cleared in one locked step, so a bit set after the copy stays for the
     * next pass. Listeners are attached only when 0x2 is present, which is after construction or
     * after invalidateAll.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(mCallback7);
            this.backButton.setOnClickListener(mCallback4);
            this.photoView.setOnClickListener(mCallback5);
            this.cameraView.setOnClickListener(mCallback2);
            this.titleText.setOnClickListener(mCallback6);
            this.subtitleText.setOnClickListener(mCallback3);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Overwrites rather than ORs, dropping a pending 0x1, so the next pass attaches all six
     * listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any other id returns false. A value for id 2 that is not a OneInchIDPhotoActivity throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setActivity((OneInchIDPhotoActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
