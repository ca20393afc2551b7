/*
 * Binds the update dialog layout. The close button dismisses the UpdateAppDialog, while the ok and
 * update buttons both call its startDownload. Listeners are created in the constructor and
 * attached in executeBindings when bit 1 of mDirtyFlags is set. setDialog sets only bit 0, so it
 * changes which dialog clicks reach without rewiring. Clicks do nothing while dialog is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.dialog.UpdateAppDialog;
import com.tyginc.ushowface.R;

public class UpdateAppDialogBinding extends UpdateAppBinding
        implements app.callback.BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray VIEW_INDICES;
    static {
        // Slots 4 to 9 are found by view id. The three buttons in slots 1 to 3 are not listed
        // here, and slot 0 is the root FrameLayout.
        VIEW_INDICES = new SparseIntArray();
        VIEW_INDICES.put(R.id.opt_view, 9);
        VIEW_INDICES.put(com.tyginc.ushowface.R.id.progressBar, 7);
        VIEW_INDICES.put(R.id.tv_content, 6);
        VIEW_INDICES.put(R.id.tv_file_size, 8);
        VIEW_INDICES.put(R.id.tv_version, 4);
        VIEW_INDICES.put(R.id.scr_view, 5);
    }

    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener callback;

    public UpdateAppDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover indices 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_INDICES));
    }
    private UpdateAppDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order passed up: close 1, update 3, ok 2, buttonBar 9, progressBar 7, scroll view
        // 5, notes 6, file size 8, version 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags of the root and of the three buttons that executeBindings makes
        // clickable.
        this.updateButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // ID mapping: mCallback1 is id 2 on okButton, mCallback2 is id 3 on updateButton and
        // callback is id 1 on closeButton.
        mCallback1 = new app.callback.BindingClickListener(this, 2);
        mCallback2 = new app.callback.BindingClickListener(this, 3);
        callback = new app.callback.BindingClickListener(this, 1);
        synchronized(this) {
                // Starting at 0x2 makes the first executeBindings attach all three listeners. It
                // also replaces the all-ones field initializer.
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
     * Dispatches on the listener id. Each case copies dialog into a local before the null check,
     * so the checked object is the one it uses.
     */
    @Override
    public final void onClick(int id, View v) {
        switch (id) {
        case 1: {
            UpdateAppDialog updateAppDialog = dialog;
            if (updateAppDialog != null) {
                updateAppDialog.dismiss();
            }
            break;
        }
        // Cases 2 and 3 both call startDownload, so the ok button and the update button behave the
        // same.
        case 2: {
            UpdateAppDialog updateAppDialog = dialog;
            if (updateAppDialog != null) {
                updateAppDialog.startDownload();
            }
            break;
        }
        case 3: {
            UpdateAppDialog updateAppDialog = dialog;
            if (updateAppDialog != null) {
                updateAppDialog.startDownload();
            }
            break;
        }
        }
    }

    @Override
    public void setDialog(@Nullable UpdateAppDialog UpdateAppDialog) {
        // Sets bit 0 and notifies property id 2, the id setVariable accepts. executeBindings
        // ignores bit 0, so listeners stay as they were.
        this.dialog = UpdateAppDialog;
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
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when bit 1 is set, by the constructor or invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.updateButton.setOnClickListener(mCallback2);
            this.closeButton.setOnClickListener(callback);
            this.okButton.setOnClickListener(mCallback1);
        }
    }
    // bit 0: dialog changed, bit 1: click listeners not yet set
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to bit 1 alone, so the next pass reattaches all three listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the only one accepted, and other ids return false. A value of another
        // type fails the cast.
        if (variableId == 2) {
            setDialog((UpdateAppDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
