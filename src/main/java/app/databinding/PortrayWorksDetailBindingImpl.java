/*
 * Concrete binding for the works-detail screen that connects four buttons to a
 * PortrayPersonWorksDetialActivity. The constructor maps eleven views, creates a click listener
 * for each button with ids 1 to 4, sets dirty bit 0x2 and requests a rebind, so executeBindings
 * attaches the listeners. Each click reads the current activity and the intent's "id" extra, then
 * either finishes the activity, repeats the download for the current path list, rebuilds that list
 * from the adapter and starts a full download with a progress dialog, or asks the activity's
 * HomeViewModel to run taskCheck.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BindingClickListener;
import app.home.HomeViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.utils.LoadingDialogManager;


import com.talvoria.aiface.dialog.PortrayWorksDownloadDialog;
import com.talvoria.aiface.draw.PortrayPersonWorksDetialActivity;
import com.talvoria.aiface.mine.model.UserWorkBean;
import com.tyginc.ushowface.R;

import java.util.ArrayList;

public class PortrayWorksDetailBindingImpl extends PortrayWorksDetailBinding implements BindingClickListener.ClickHandler {

    /**
     * Slots 1 to 4 (the four buttons) are not listed, and neither is slot 0 (the root). Slot 10,
     * save_view, is passed to the superclass as flLoadingContainer.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * Bit 0x1 marks an activity change and bit 0x2 marks that the button listeners must be
     * attached. The constructor replaces the starting -1 with 0x2.
     */
    public long dirtyFlags = -1;

    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener retryClickListener;
    @Nullable
    public final View.OnClickListener saveClickListener;
    @Nullable
    public final View.OnClickListener downloadClickListener;

    static {
        VIEW_INDEXES.put(R.id.status_view, 5);
        VIEW_INDEXES.put(com.tyginc.ushowface.R.id.title_view, 6);
        VIEW_INDEXES.put(R.id.tv_title, 7);
        VIEW_INDEXES.put(R.id.rcy_view, 8);
        VIEW_INDEXES.put(R.id.tv_empty_view, 9);
        VIEW_INDEXES.put(R.id.save_view, 10);
    }

    public PortrayWorksDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_INDEXES));
    }

    private PortrayWorksDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 4 becomes saveButton and slot 3 becomes downloadButton, so the order of the later
        // listener assignments matters.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (Button) bindings[4], (Button) bindings[3],
                (ImageButton) bindings[2], (RecyclerView) bindings[8], (LinearLayout) bindings[10],
                (View) bindings[5], (RelativeLayout) bindings[6], (TextView) bindings[9], (TextView) bindings[7]);

        backButton.setTag(null);
        saveButton.setTag(null);
        downloadButton.setTag(null);
        retryButton.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Ids are not in button order: back is 1, retry is 2, download is 3 and save is 4, and
        // each id selects the matching case in onClick.
        backClickListener = new BindingClickListener(this, 1);
        retryClickListener = new BindingClickListener(this, 2);
        saveClickListener = new BindingClickListener(this, 4);
        downloadClickListener = new BindingClickListener(this, 3);

        synchronized (this) {
            // Only 0x2 is set, so the first executeBindings attaches all four listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, for example 0x1 after setActivity.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable PortrayPersonWorksDetialActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Variable id 2 is the same id that setVariable accepts. Clicks read this.activity each
        // time, so no view is rebound.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps bits set by a concurrent setter for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            backButton.setOnClickListener(backClickListener);
            saveButton.setOnClickListener(saveClickListener);
            downloadButton.setOnClickListener(downloadClickListener);
            retryButton.setOnClickListener(retryClickListener);
        }
    }

    @Override
    public final void onClick(int viewId, View view)
    {
        {
            // With no activity set, every button does nothing.
            PortrayPersonWorksDetialActivity instance = this.activity;
            Boolean instanceJavaLangObjectNull = (instance) != (null);
            if (instanceJavaLangObjectNull) {
                switch(viewId) {
                    case (1) :
                        PortrayPersonWorksDetialActivity instance_1 = this.activity;
                        Boolean instanceJavaLangObjectNull_1 = (instance_1) != (null);
                        if (instanceJavaLangObjectNull_1) {
                            // The back button (id 1) closes the activity.
                            instance_1.finish();
                        }
                        break;
                    case (2) :
                        PortrayPersonWorksDetialActivity instance_2 = this.activity;
                        Boolean instanceJavaLangObjectNull_2 = (instance_2) != (null);
                        if (instanceJavaLangObjectNull_2) {
                            // Retry clears autoDownload and shows the loading dialog. It then
                            // requests the download again for whatever IDs pathList already holds,
                            // without rebuilding the list.
                            instance_2.setAutoDownload(false);
                            LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(instance_2, "");
                            // The intent's "id" extra defaults to an empty string when absent, so
                            // downloadTotalUserTask always receives a non-null id.
                            String id = "";
                            String id2 = instance_2.getIntent().getStringExtra("id");
                            if (id2 != null) {
                                id = id2;
                            }
                            instance_2.viewModel.downloadTotalUserTask(instance_2.getPathList(), id);
                        }
                        break;
                    case (3) :
                        PortrayPersonWorksDetialActivity instance_3 = this.activity;
                        Boolean instanceJavaLangObjectNull_3 = (instance_3) != (null);
                        if (instanceJavaLangObjectNull_3) {
                            // The download button (id 3) rebuilds the path list from the adapter's
                            // items. With a null adapter the list is cleared and stays empty, but
                            // the download is still requested.
                            BaseQuickAdapter<?, ?> adapter = instance_3.getAdapter();
                            Iterable listData;
                            if (adapter != null) {
                                listData = adapter.getData();
                            } else {
                                listData = null;
                            }
                            // Clearing first keeps ids from an earlier press from being downloaded
                            // twice. Each item adds String.valueOf(getId()), so three works give a
                            // list of three id strings.
                            instance_3.getPathList().clear();
                            if (listData != null) {
                                for (UserWorkBean item : (Iterable<UserWorkBean>) listData) {
                                    instance_3.getPathList().add(String.valueOf(item.getId()));
                                }
                            }
                            // Resetting the count to 0 and creating a new dialog before showing it
                            // gives each full download fresh progress.
                            instance_3.setDownloadedCount(0);
                            instance_3.setDownloadDialog(new PortrayWorksDownloadDialog(instance_3));
                            instance_3.getDownloadDialog().show();
                            PortrayWorksDownloadDialog downloadDialog = instance_3.getDownloadDialog();
                            if (downloadDialog != null) {
                                int maxProgress = 0;
                                ArrayList<String> pathList = instance_3.getPathList();
                                if (pathList != null) {
                                    // The progress maximum equals the number of queued ids; for
                                    // example, five works give a maximum of 5, and an empty list
                                    // gives 0.
                                    maxProgress = pathList.size();
                                }
                                ProgressBar progressBar = null;
                                ExportProgressBinding dialogBinding = downloadDialog.getBinding();
                                if (dialogBinding != null) {
                                    progressBar = dialogBinding.progressBar;
                                }
                                if (progressBar != null) {
                                    progressBar.setMax(maxProgress);
                                }
                            }
                            String id = "";
                            String id2 = instance_3.getIntent().getStringExtra("id");
                            if (id2 != null) {
                                id = id2;
                            }

                            // Requests the download only after the list is built and the progress
                            // maximum is set, so progress updates have the right limit.
                            instance_3.viewModel.downloadTotalUserTask(instance_3.getPathList(), id);
                        }
                        break;
                    case (4) :
                        PortrayPersonWorksDetialActivity instance_4 = this.activity;
                        Boolean instanceJavaLangObjectNull_4 = (instance_4) != (null);
                        if (instanceJavaLangObjectNull_4) {
                            // The save button (id 4) uses the same empty-string default for the
                            // "id" extra.
                            String id = "";
                            String id2 = instance_4.getIntent().getStringExtra("id");
                            if (id2 != null) {
                                id = id2;
                            }

                            HomeViewModel it = instance_4.getViewModel3();
                            Boolean itJavaLangObjectNull = (it) != (null);

                            if (itJavaLangObjectNull) {
                                // The call is skipped when getViewModel3() returns null; the
                                // constant 2 is passed through unchanged.
                                it.taskCheck(id, 2);
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x2 alone, dropping a pending 0x1, and reattaches all four listeners.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is handled; other ids return false.
        if (variableId == 2) {
            setActivity((PortrayPersonWorksDetialActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
