/*
 * Wires the cancel and confirm buttons of the video cover cutting screen to the current activity.
 * The constructor maps nine view slots, creates one click listener per button and schedules a
 * rebind whose executeBindings attaches them. On click, cancel finishes the activity. Confirm
 * shows a loading dialog, picks the first selected thumbnail from the activity's cover adapter and
 * passes its path to the activity's view model, or dismisses the dialog and shows a toast when no
 * path is found. With no activity set, clicks do nothing.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.playmethod.CutVideoCoverActivity;
import com.talvoria.libbase.view.video.model.VideoEditInfo;
import com.tyginc.ushowface.R;

import app.utils.LoadingDialogManager;
import app.callback.BindingClickListener;
import toast.ToastUtils;

public class CutVideoCoverBinding extends CutVideoCoverBaseBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener nextClickListener;
    /**
     * Bit 0x1 marks a new activity and bit 0x2 requests listener wiring; hasPendingBindings
     * reports true while either is set.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Views found by id take slots 3 to 8, and slots 0 to 2 come from layout tags, giving the
        // 9 passed to mapBindings.
        VIEW_IDS.put(R.id.status_view, 3);
        VIEW_IDS.put(com.tyginc.ushowface.R.id.title_view, 4);
        VIEW_IDS.put(R.id.tv_title, 5);
        VIEW_IDS.put(R.id.iv_cover, 6);
        VIEW_IDS.put(R.id.ll_trim_container, 7);
        VIEW_IDS.put(R.id.video_thumb_listview, 8);
    }

    public CutVideoCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    // Views mapped from the layout, indexed by binding slot
    private CutVideoCoverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slot 2 is the confirm Button and slot 1 the cancel ImageButton, so the casts must follow
        // this order or construction fails.
        super(bindingComponent, root,
                0, (Button) bindings[2], (ImageButton) bindings[1], (ImageView) bindings[6],
                (LinearLayout) bindings[7], (View) bindings[3], (ConstraintLayout) bindings[4],
                (TextView) bindings[5], (RecyclerView) bindings[8]);

        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        ConstraintLayout layout0 = ((ConstraintLayout)bindings[0]);
        layout0.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // These numbers are the cases onClick switches on: 1 ends the screen and 2 runs the
        // export.
        backClickListener = new BindingClickListener(this, 1);
        nextClickListener = new BindingClickListener(this, 2);

        synchronized(this) {
                // Replaces the initial -1 with only the wiring bit so the first executeBindings
                // attaches both listeners.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setActivity(@Nullable CutVideoCoverActivity activity) {
        this.activity = activity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // A source id other than 1 or 2 matches no case and the click does nothing.
        switch(sourceId) {
            case 1: {
                final CutVideoCoverActivity instance = activity;
                boolean flag = (instance) != null;
                if (flag) {
                    instance.finish();
                }
                break;
            }
            case 2: {
                final CutVideoCoverActivity instance = activity;
                boolean flag = (instance) != null;
                if (flag) {
                    // The dialog is shown before the search, so the empty-path branch below has to
                    // dismiss it before returning.
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(instance, "正在导出中");
                    // Use the path of the selected thumbnail, or "" when none is selected
                    String path = "";
                    // The break keeps the first selected entry: with entries 2 and 4 both marked,
                    // entry 2's path wins, and with none marked the path stays "".
                    for (VideoEditInfo info : instance.coverAdapter.getData()) {
                        if (info.isSel) {
                            path = info.path;
                            break;
                        }
                    }
                    // This also catches a null path on the selected entry. In that case the
                    // loading dialog closes, the toast shows and saveCover is never called.
                    if (TextUtils.isEmpty(path)) {
                        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
                        ToastUtils.show("图片有空");
                        return;
                    }
                    // This line is reached only with a non-empty path, and the loading dialog is
                    // left showing at this point.
                    instance.viewModel.uploadFile(path, true);
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both listeners are set together under the wiring bit, which only the constructor and
        // invalidateAll set.
        if ((dirtyFlags & 0x2L) != 0) {
                this.confirmButton.setOnClickListener(nextClickListener);
                this.cancelButton.setOnClickListener(backClickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending 0x1, which executeBindings ignores
            // anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 2 is accepted; any other id returns false, and an object of the wrong type for
        // id 2 fails the cast.
        if (variableId == 2) {
            setActivity((CutVideoCoverActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }
}
