/*
 * Binds the collection screen's two text actions to MyCollectActivity. The constructor maps six
 * views and schedules one binding pass, which attaches a select-all listener to leftText and a
 * delete listener to rightText. Select-all flips the activity's all-selected flag, updates the
 * left text's label and selected state through activity.binding, and posts a CollectedAllSelEvent
 * on the default EventBus. Delete opens a confirmation dialog whose confirm button is given a
 * DeleteCollectionClickListener. Both actions read mActivity when clicked and do nothing while it
 * is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.BindingClickListener;
import app.common.ScreenUtil;
import app.mine.DeleteCollectionClickListener;
import alert.AlertDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.talvoria.aiface.event.CollectedAllSelEvent;
import com.talvoria.aiface.mine.MyCollectActivity;
import com.tyginc.ushowface.R;

import org.greenrobot.eventbus.EventBus;

public class MyCollectBinding extends MyCollectActivityBinding implements BindingClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    public final View.OnClickListener selectAllClickListener;
    @Nullable
    public final View.OnClickListener deleteClickListener;

    static {
        viewIdMap.put(R.id.tablayout, 3);
        viewIdMap.put(R.id.viewpager2, 4);
        viewIdMap.put(R.id.opt_view, 5);
    }

    public MyCollectBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private MyCollectBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed before slots 3 and 4 to follow the superclass parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2],
                (RelativeLayout) bindings[5], (TabLayout) bindings[3], (ViewPager2) bindings[4]);
        // Clears the binding tags that mapBindings matched these views by.
        this.leftText.setTag(null);
        this.rightText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        selectAllClickListener = new BindingClickListener(this, 1);
        deleteClickListener = new BindingClickListener(this, 2);
        // 0x2 schedules the first binding of the click listeners
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setActivity(@Nullable MyCollectActivity activity) {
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
            // The left text is the select-all toggle and the right text is delete; the numbers 1
            // and 2 given to their listeners select the matching onClick case.
            this.leftText.setOnClickListener(selectAllClickListener);
            this.rightText.setOnClickListener(deleteClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                MyCollectActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // toggles between "select all" and "cancel all"
                    boolean allSelected = false;
                    // Example: if nothing is selected, the label becomes the cancel-all string and
                    // allSelected becomes true. If all are already selected, the label returns to
                    // the select-all string and allSelected stays false.
                    if (!activity.getAllSelected()) {
                        ((MyCollectActivityBinding) activity.binding).leftText.setText(activity.getResources().getString(R.string.btn_cancel_all));
                        allSelected = true;
                    }
                    else {
                        ((MyCollectActivityBinding) activity.binding).leftText.setText(activity.getResources().getString(R.string.btn_all_sel));
                    }
                    // The new state is stored before the post, so the event carries the flipped
                    // value read back through getAllSelected.
                    activity.setAllSelected(allSelected);
                    ((MyCollectActivityBinding) activity.binding).leftText.setSelected(allSelected);
                    // Posted on the default bus, so only subscribers registered on that bus
                    // receive the new state.
                    EventBus.getDefault().post(new CollectedAllSelEvent(activity.getAllSelected()));
                }
                break;
            }
            case 2: {
                MyCollectActivity activity = mActivity;
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // 15 dp is converted to pixels for this activity's density and used as the
                    // dialog's horizontal, top and bottom padding.
                    int margin = ScreenUtil.dpToPx(activity, 15f);
                    String title = activity.getResources().getString(R.string.dialog_tips_title);
                    String message = activity.getResources().getString(R.string.dialog_tips_cancel_works);
                    String okText = activity.getResources().getString(R.string.dialog_tips_ok);
                    // The confirm button is given this listener, built from the activity; nothing
                    // is deleted inside this handler itself.
                    DeleteCollectionClickListener okClickListener = new DeleteCollectionClickListener(activity);
                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                    builder.title = title;
                    builder.message = message;
                    builder.cancelText = null;
                    builder.cancelListener = null;
                    builder.confirmText = okText;
                    builder.confirmListener = okClickListener;
                    builder.cancelable = false;
                    builder.paddingHorizontal = margin;
                    builder.paddingTop = margin;
                    builder.paddingBottom = margin;
                    builder.singleButton = false;
                    builder.closeText = "知道了";
                    builder.cancelColor = 0;
                    builder.messageTextSize = 16;
                    builder.titleSize = 0;
                    builder.confirmSize = 0;
                    builder.cancelSize = 0;
                    // The builder is configured only through the fields above, so they must all be
                    // set before show is called.
                    builder.show();
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any flag is set, including 0x1 from setActivity, until
        // executeBindings clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Field initializers run before the constructor body, so this value is replaced by 0x2 before
     * the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped; it has no view work, so
            // nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and its value is cast to MyCollectActivity; other ids
        // return false.
        if (variableId == 2) {
            setActivity((MyCollectActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
