/*
 * Binds the change-sex result layout and routes clicks on its button, image button and two images
 * to a ChangeSexResultActivity kept in resultActivity. The constructor builds one
 * BindingClickListener per clickable view, and executeBindings attaches them only when bit 1 of
 * mDirtyFlags is set. setResultActivity sets only bit 0, so swapping the activity changes where
 * clicks go without rewiring the listeners. Each click reads resultActivity when it happens and
 * does nothing while it is null.
 */
package app.databinding;

import android.app.Activity;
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
import androidx.databinding.ViewDataBinding;

import app.common.ActivityStack;
import com.talvoria.aiface.dialog.MoreDialog;
import com.talvoria.aiface.home.ChangeSexActivity;
import com.talvoria.aiface.home.ChangeSexResultActivity;
import com.talvoria.aiface.view.ImgCompareView;
import com.tyginc.ushowface.R;

public class ChangeSexResultBinding2 extends ChangeSexResultBinding
        implements app.callback.BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray VIEW_INDICES;
    static {
        // Slots 5 to 11 are found by view id. Slots 1 to 4 are not listed here, and slot 0 is the
        // root ConstraintLayout.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.iv_cover, 5);
        VIEW_INDICES.put(R.id.iv_douyin, 11);
        VIEW_INDICES.put(R.id.img_compare_view, 9);
        VIEW_INDICES.put(R.id.iv_wechat, 10);
        VIEW_INDICES.put(R.id.status_view, 6);
        VIEW_INDICES.put(com.tyginc.ushowface.R.id.title_view, 7);
        VIEW_INDICES.put(R.id.tv_title, 8);
    }

    @Nullable
    public final android.view.View.OnClickListener backClickListener;
    @Nullable
    public final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener moreClickListener;

    public ChangeSexResultBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_INDICES));
    }
    private ChangeSexResultBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the Button
        // comes from slot 4 and the ImageButton from slot 1.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ImageButton) bindings[1]
            , (ImgCompareView) bindings[9]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[10]
            , (View) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[8]
            );
        // Clears the tags of the four views that executeBindings later gives click listeners.
        this.confirmButton.setTag(null);
        this.backButton.setTag(null);
        this.beforeImage.setTag(null);
        this.afterImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each id selects an onClick case: 1 is back, 2 is the more dialog, 3 does nothing and 4
        // is confirm. In executeBindings, id 2 goes on beforeImage and id 3 on afterImage.
        mCallback1 = new app.callback.BindingClickListener(this, 3);
        backClickListener = new app.callback.BindingClickListener(this, 1);
        moreClickListener = new app.callback.BindingClickListener(this, 2);
        confirmClickListener = new app.callback.BindingClickListener(this, 4);
        // Starting at 0x2 makes the first executeBindings attach all four listeners. It also
        // replaces the all-ones field initializer, which runs before this part of the constructor.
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

    /**
     * Dispatches on the id given to the listener. Each case copies resultActivity into a local
     * before the null check, so the checked object is the one it uses.
     */
    @Override
    public final void onClick(int id, View v) {
        switch (id) {
        case 1: {
            Activity activity = resultActivity;
            if (activity != null) {
                // Asks ActivityStack to close ChangeSexActivity first, then finishes the result
                // activity itself.
                ActivityStack.closeActivity(ChangeSexActivity.class);
                activity.finish();
            }
            break;
        }
        case 2: {
            ChangeSexResultActivity activity = resultActivity;
            if (activity != null) {
                new MoreDialog(activity).show();
            }
            break;
        }
        case 3: {
            // this view has no click action
            break;
        }
        case 4: {
            ChangeSexResultActivity activity = resultActivity;
            if (activity != null) {
                String resultPath = activity.url;
                // The download runs only when the activity's url is non-null. The call itself
                // passes taskId, not the url.
                if (resultPath != null) {
                    activity.viewModel.downloadWork(activity.taskId);
                }
            }
            break;
        }
        }
    }

    /**
     * Sets bit 0 and notifies property id 2, the same id setVariable accepts. executeBindings
     * never tests bit 0, so the rebind it requests only clears the flags.
     */
    @Override
    public void setResultActivity(@Nullable ChangeSexResultActivity ResultActivity) {
        this.resultActivity = ResultActivity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so a change made during a pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 1, set by the constructor or invalidateAll, attaches the listeners. A pass
        // started by setResultActivity alone leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.backButton.setOnClickListener(backClickListener);
            this.beforeImage.setOnClickListener(moreClickListener);
            this.afterImage.setOnClickListener(mCallback1);
        }
    }
    // bit 0: activity changed, bit 1: click listeners not yet set
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 1 alone, so the next pass reattaches all four listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the only one accepted. Any other id returns false. A value of another
        // type fails the cast with ClassCastException.
        if (variableId == 2) {
            setResultActivity((ChangeSexResultActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
