/*
 * Connects the search result layout to a SearchResultActivity so that four tappable views call
 * into it. The constructor maps twelve view slots, builds four BindingClickListener callbacks
 * numbered 1 to 4 with this class as handler and schedules a first rebind. executeBindings
 * attaches them, and onClick uses the number to call finish, search, selectTab(0) or selectTab(1)
 * on the current activity, doing nothing while it is null. mDirtyFlags, guarded by
 * synchronized(this), holds 0x1 after setActivity and 0x2 for the listener wiring.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.talvoria.aiface.home.SearchResultActivity;
import com.tyginc.ushowface.R;

public class SearchResultActivityBindingImpl extends SearchResultActivityBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 5 to 11; names differ from the fields, for example state_view
        // becomes viewState, edit_search etSearch and list_content_view stateContainer.
        sViewsWithIds.put(R.id.state_view, 5);
        sViewsWithIds.put(R.id.edit_search, 6);
        sViewsWithIds.put(R.id.iv_clear, 7);
        sViewsWithIds.put(R.id.home_result_view, 8);
        sViewsWithIds.put(R.id.iv_index1, 9);
        sViewsWithIds.put(R.id.iv_index2, 10);
        sViewsWithIds.put(R.id.list_content_view, 11);
    }
    // variables
    @Nullable
    public final View.OnClickListener mCallbackAction4;
    @Nullable
    public final View.OnClickListener mCallbackAction2;
    @Nullable
    public final View.OnClickListener mCallbackAction3;
    @Nullable
    public final View.OnClickListener mCallbackAction1;

    // StateFields
    public long mDirtyFlags = -1L;

    public SearchResultActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root at 0, four tagged views at 1 to 4, and the seven ids above at 5 to
        // 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private SearchResultActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base constructor's order, not slot order: tvCancel comes from slot 4
        // and tvResultCount from slot 3.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Button) bindings[2]
            , (EditText) bindings[6]
            , (RelativeLayout) bindings[8]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (FrameLayout) bindings[11]
            , (View) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Tags are cleared on the root and on the four views that get click listeners, after
        // mapping has used them.
        this.btnBack.setTag(null);
        this.btnSearch.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.tvCancel.setTag(null);
        this.tvResultCount.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each id matches a case in onClick; which view gets which callback is set in
        // executeBindings.
        this.mCallbackAction4 = new BindingClickListener(this, 4);
        this.mCallbackAction2 = new BindingClickListener(this, 2);
        this.mCallbackAction3 = new BindingClickListener(this, 3);
        this.mCallbackAction1 = new BindingClickListener(this, 1);
        synchronized (this) {
            // 0x2 makes the first executeBindings pass attach all four listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change has not yet been applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1, notifies property id 2 and schedules a rebind; since onClick reads
     * this.activity at tap time, later clicks use the new value at once.
     */
    @Override
    public void setActivity(@Nullable SearchResultActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // From btnBack; closes the activity.
            case 1: {
                // activity
                SearchResultActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.finish();
                }
                break;
            }
            // From btnSearch; starts the search.
            case 2: {
                // activity
                SearchResultActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.search();
                }
                break;
            }
            // From tvResultCount; the double negation is the same test as activity != null.
            case 3: {
                // activity
                SearchResultActivity activity = this.activity;
                // activity == null
                boolean activityJavaLangObjectNull = false;
                // activity == null ? false : true
                boolean activityJavaLangObjectNull1 = false;



                activityJavaLangObjectNull = (activity) == (null);
                activityJavaLangObjectNull1 = activityJavaLangObjectNull ? false : true;
                if (activityJavaLangObjectNull1) {


                    activity.selectTab(0);
                }
                break;
            }
            // From tvCancel; selects tab 1, while tvResultCount selects tab 0.
            case 4: {
                // activity
                SearchResultActivity activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.selectTab(1);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock keeps any bit set during this pass for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 attaches listeners; setActivity's 0x1 alone needs no rewiring because the
        // callbacks look the activity up when tapped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnBack.setOnClickListener(mCallbackAction1);
            this.btnSearch.setOnClickListener(mCallbackAction2);
            this.tvCancel.setOnClickListener(mCallbackAction4);
            this.tvResultCount.setOnClickListener(mCallbackAction3);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2, which reattaches all listeners on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the activity; other ids return false so the caller knows they were not
        // handled.
        if (variableId == 2) {
            setActivity((SearchResultActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never asks for a rebind.
        return false;
    }
}
