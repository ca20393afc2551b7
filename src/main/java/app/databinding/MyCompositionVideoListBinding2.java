/*
 * Binds the work-list screen's four buttons to a MyCompositionVideoListActivity. The constructor
 * maps nine views and builds four BindingClickListener objects with ids 1 to 4. It then marks bit
 * 0x2 and requests a rebind, and executeBindings attaches the listeners. On a click, onClick reads
 * the activity at that moment; three of the four paths find the current work through the
 * activity's own binding and player view, then pass its id to a view model. setActivity only
 * stores the activity and marks bit 0x1, since no view depends on it.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.callback.BindingClickListener;
import app.home.HomeViewModel;
import com.talvoria.aiface.mine.MyCompositionVideoListActivity;
import com.talvoria.aiface.mine.model.UserWorkBean;
import com.talvoria.aiface.view.MyCompositionVideoListPlayerView;
import com.tyginc.ushowface.R;
import viewmodel2.TaskViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public class MyCompositionVideoListBinding2 extends MyCompositionVideoListBinding implements BindingClickListener.ClickHandler {

    /**
     * Lists slots 5 to 8; slot 0 is the ConstraintLayout root and slots 1 to 4 are the buttons
     * passed to the super constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.listPlayerView, 5);
        sViewsWithIds.put(R.id.status_view, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.save_view, 8);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mSaveClickListener;
    @Nullable
    public final android.view.View.OnClickListener mOpenClickListener;
    @Nullable
    public final android.view.View.OnClickListener mShareClickListener;
    @Nullable
    public final android.view.View.OnClickListener mCloseClickListener;

    public MyCompositionVideoListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots hold indices 0 through 8, the highest being save_view at 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private MyCompositionVideoListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (Button) bindings[3]
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (MyCompositionVideoListPlayerView) bindings[5]
            , (LinearLayout) bindings[8]
            , (View) bindings[6]
            , (TextView) bindings[7]
            );
        // Clears the layout tag of each bound view, which mapBindings used to find it.
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mSaveClickListener = new BindingClickListener(this, 4);
        mOpenClickListener = new BindingClickListener(this, 2);
        mShareClickListener = new BindingClickListener(this, 3);
        mCloseClickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            // Bit 0x2 is the only bit executeBindings checks, so setting it makes the first pass
            // attach the listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(int id, android.view.View view) {
        switch(id) {
            // leftButton: looks up the work at the player's current position and asks the video
            // detail view model to check its task.
            case 4: {
                // localize variables for thread safety
                // activity
                MyCompositionVideoListActivity activity = this.activity;
                if ((activity) != (null)) {
                    // activity.binding?.playerView?.getDataList()
                    MyCompositionVideoListBinding activityBinding = activity.binding;
                    MyCompositionVideoListPlayerView activityBindingPlayerView;
                    List<UserWorkBean> dataList;
                    if ((activityBinding) != (null) && (activityBindingPlayerView = activityBinding.playerView) != (null)) {
                        dataList = activityBindingPlayerView.getDataList();
                    } else {
                        dataList = null;
                    }
                    // activity.binding?.playerView?.getCurrentPosition() ?: 0
                    MyCompositionVideoListBinding activityBinding1 = activity.binding;
                    MyCompositionVideoListPlayerView activityBinding1PlayerView;
                    int currentPosition;
                    if ((activityBinding1) != (null) && (activityBinding1PlayerView = activityBinding1.playerView) != (null)) {
                        currentPosition = activityBinding1PlayerView.getCurrentPosition();
                    } else {
                        // With no binding or player the position falls back to 0 and the list to
                        // null, whose size counts as 0, so the bounds check below fails and
                        // nothing happens.
                        currentPosition = 0;
                    }
                    // For example, with three works, position 2 uses the work at index 2, while
                    // position 3 skips the whole action.
                    if (currentPosition < (dataList != null ? dataList.size() : 0)) {
                        UserWorkBean bean = null;
                        if (dataList != null) {
                            bean = dataList.get(currentPosition);
                        }
                        if ((bean) != (null)) {
                            // bean.id.toString()
                            String idString = Integer.valueOf(bean.getId()).toString();
                            if ((idString) != (null)) {
                                HomeViewModel activityVideoDetailViewModel = activity.getVideoDetailViewModel();
                                if ((activityVideoDetailViewModel) != (null)) {
                                    activityVideoDetailViewModel.taskCheck(idString, bean.getType());
                                }
                            }
                        }
                    }
                }
                break;
            }
            // rightButton: picks the current work the same way as case 4, then chooses the
            // download call by the screen's type extra.
            case 3: {
                // localize variables for thread safety
                // activity
                MyCompositionVideoListActivity activity = this.activity;
                if ((activity) != (null)) {
                    // activity.binding?.playerView?.getDataList()
                    MyCompositionVideoListBinding activityBinding = activity.binding;
                    MyCompositionVideoListPlayerView activityBindingPlayerView;
                    List<UserWorkBean> dataList;
                    if ((activityBinding) != (null) && (activityBindingPlayerView = activityBinding.playerView) != (null)) {
                        dataList = activityBindingPlayerView.getDataList();
                    } else {
                        dataList = null;
                    }
                    // activity.binding?.playerView?.getCurrentPosition() ?: 0
                    MyCompositionVideoListBinding activityBinding1 = activity.binding;
                    MyCompositionVideoListPlayerView activityBinding1PlayerView;
                    int currentPosition;
                    if ((activityBinding1) != (null) && (activityBinding1PlayerView = activityBinding1.playerView) != (null)) {
                        currentPosition = activityBinding1PlayerView.getCurrentPosition();
                    } else {
                        currentPosition = 0;
                    }
                    if (currentPosition < (dataList != null ? dataList.size() : 0)) {
                        UserWorkBean bean;
                        if (dataList != null) {
                            bean = dataList.get(currentPosition);
                        } else {
                            bean = null;
                        }
                        // works of type 4 are shared as a total task
                        if (activity.getIntent().getIntExtra("type", 1) == 4) {
                            // Builds a one-element id list. If the element at the position is
                            // null, String.valueOf turns the null Integer into the text null, both
                            // here and for the total task id.
                            ArrayList<String> idList = CollectionsKt.arrayListOf(new String[]{String.valueOf(bean != null
                                    ? Integer.valueOf(bean.getId()) : null)});
                            TaskViewModel activityTaskViewModel = activity.getPortrayViewModel();
                            if ((activityTaskViewModel) != (null)) {
                                activityTaskViewModel.downloadTotalUserTask(idList,
                                        String.valueOf(bean != null ? Integer.valueOf(bean.getTotal_task_id()) : null));
                            }
                        } else if (bean != null) {
                            // The server allows the download first; its downloadState then shares
                            // the work's file.
                            activity.viewModel.downloadWork(String.valueOf(bean.getId()));
                        }
                    }
                }
                break;
            }
            // secondButton: downloads the current work by id without checking the type extra; a
            // null element is sent as the text null.
            case 2: {
                // localize variables for thread safety
                // activity
                MyCompositionVideoListActivity activity = this.activity;
                if ((activity) != (null)) {
                    // activity.binding?.playerView?.getDataList()
                    MyCompositionVideoListBinding activityBinding = activity.binding;
                    MyCompositionVideoListPlayerView activityBindingPlayerView;
                    List<UserWorkBean> dataList;
                    if ((activityBinding) != (null) && (activityBindingPlayerView = activityBinding.playerView) != (null)) {
                        dataList = activityBindingPlayerView.getDataList();
                    } else {
                        dataList = null;
                    }
                    // activity.binding?.playerView?.getCurrentPosition() ?: 0
                    MyCompositionVideoListBinding activityBinding1 = activity.binding;
                    MyCompositionVideoListPlayerView activityBinding1PlayerView;
                    int currentPosition;
                    if ((activityBinding1) != (null) && (activityBinding1PlayerView = activityBinding1.playerView) != (null)) {
                        currentPosition = activityBinding1PlayerView.getCurrentPosition();
                    } else {
                        currentPosition = 0;
                    }
                    if (currentPosition < (dataList != null ? dataList.size() : 0)) {
                        UserWorkBean bean;
                        if (dataList != null) {
                            bean = dataList.get(currentPosition);
                        } else {
                            bean = null;
                        }
                        activity.viewModel.downloadWork(String.valueOf(bean != null ? Integer.valueOf(bean.getId()) : null));
                    }
                }
                break;
            }
            // firstButton: closes the screen; the local is typed as Activity because only finish
            // is needed.
            case 1: {
                // localize variables for thread safety
                // activity
                Activity activity = this.activity;
                if ((activity) != (null)) {
                    activity.finish();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2 attaches the four listeners; a pass with just bit 0x1 from setActivity
        // changes no views.
        if ((dirtyFlags & 0x2L) != 0) {
            this.leftButton.setOnClickListener(mSaveClickListener);
            this.rightButton.setOnClickListener(mShareClickListener);
            this.firstButton.setOnClickListener(mCloseClickListener);
            this.secondButton.setOnClickListener(mOpenClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains, that is, from a setter or invalidateAll until
        // executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setActivity(@Nullable MyCompositionVideoListActivity activity) {
        this.activity = activity;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the id setVariable uses for the activity.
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
            // Sets only bit 0x2, the bit executeBindings reads, so the listeners are attached
            // again.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than 2 returns false so the caller knows the variable is not part of this
        // layout.
        if (variableId == 2) {
            setActivity((MyCompositionVideoListActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
