/*
 * Concrete binding for the confirm dialog layout. It maps the inflated views into an array,
 * attaches a BindingClickListener to each button on the first rebind, and routes clicks back into
 * onClick by a numeric source id. The WaitDialog model is read only when a click happens, so it
 * can be set before or after binding without attaching new listeners. Source 1 posts a task event,
 * asks the server to stop the current task, finishes the waiting activity and dismisses the
 * dialog; source 2 only dismisses it. dirtyFlags is shared between the setters and executeBindings
 * and is updated under synchronized(this).
 */
package pelralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.digitalhumanmodule.event.DHTaskEvent;
import com.talvoria.digitalhumanmodule.model.DHIntentParams;
import com.talvoria.digitalhumanmodule.ui.activity.DHWaitUploadPhotoActivity;
import com.tyginc.ushowface.R;

import app.pelralix.PelraLixViewModel;
import app.pelralix.NetCallback;
import app.voicedialog.WaitDialog;
import pelralix.callback.WaitUploadEmptyCallback;
import app.callback.BindingClickListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ConfirmDialogBindingImpl2 extends ConfirmDialogBinding2 implements BindingClickListener.ClickHandler {
    @Nullable
    public final View.OnClickListener cancelListener;
    /**
     * Pending-rebind bits: value 2 means the click listeners must be attached and value 1 marks a
     * new model. executeBindings only acts on value 2.
     */
    public long dirtyFlags;
    @Nullable
    public final View.OnClickListener exitListener;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Extra views located by resource id rather than by a binding tag. The mapped value is the
     * slot each one gets in the bindings array, so the two tip TextViews land in slots 3 and 4.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_cancel_tips, 3);
        VIEWS_WITH_IDS.put(R.id.tv_exit_tips, 4);
    }

    /**
     * Stores the model, sets bit 1, notifies observers of variable id 2 (the same id setVariable
     * accepts) and schedules a rebind. executeBindings ignores bit 1, so the rebind attaches
     * nothing new; clicks pick up this.model when they happen.
     */
    @Override // pelralix.databinding.ConfirmDialogBinding2
    public void setModel(@Nullable WaitDialog model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public ConfirmDialogBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: slot 0 is the root FrameLayout, slots 1 and 2 are the
        // tagged buttons, and slots 3 and 4 come from VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ConfirmDialogBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order must match the superclass parameters: 1 is the cancel button, 2 the confirm
        // button, 3 and 4 the tips.
        super(bindingComponent, root, 0, (Button) bindings[1], (Button) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // All bits are set while the fields are being assigned. They are narrowed to bit 2 below,
        // once the listeners exist.
        this.dirtyFlags = -1L;
        // Clears the binding tag markers that mapBindings used to find these views.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        // Lets this binding instance be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // The second argument is the sourceId that onClick switches on: 1 for the cancel button
        // and 2 for the confirm button, as wired in executeBindings.
        this.cancelListener = new BindingClickListener(this, 1);
        this.exitListener = new BindingClickListener(this, 2);
        synchronized (this) {
            // Only bit 2 is set, so the first executeBindings attaches both listeners.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a flag set while this pass
            // runs stays set for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached only on the initial pass or after invalidateAll. A model change
        // alone does not touch them.
        if ((j & 2) != 0) {
            this.cancelButton.setOnClickListener(this.cancelListener);
            this.confirmButton.setOnClickListener(this.exitListener);
        }
    }

    /**
     * Dispatches by the id given to each BindingClickListener. With a null model, both sources
     * return without doing anything.
     */
    @Override // BindingClickListener.ClickHandler
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean z = false;
        switch (sourceId) {
            case 1:
                WaitDialog waitDialog = this.model;
                if (waitDialog != null) {
                    z = true;
                }
                if (z) {
                    WaitDialog.WaitCallback callback = waitDialog.callback;
                    if (callback != null) {
                        // The dialog's callback must be a WaitUploadEmptyCallback; the cast fails
                        // for any other WaitCallback type.
                        WaitUploadEmptyCallback emptyCallback = (WaitUploadEmptyCallback) callback;
                        // The event is posted before the stop request is built, and it carries
                        // null.
                        EventBus.getDefault().post(new DHTaskEvent(null));
                        DHWaitUploadPhotoActivity activity = emptyCallback.activity;
                        // The task id comes from the DHIntentParams stored under the "params"
                        // extra of the activity's launch intent. That activity must have been
                        // started with this extra.
                        DHIntentParams params = (DHIntentParams) activity.getIntent().getParcelableExtra("params");
                        PelraLixViewModel viewModel = activity.viewModel;
                        String taskId = params.taskId;
                        // Request body: id is the task id, and type and origin_type are both "1".
                        // The map passes through encodeParams before stopTask receives it.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", taskId);
                        map.put("type", "1");
                        map.put("origin_type", "1");
                        // The outcome of the stop request goes to NetCallback. finish() follows
                        // straight after enqueue.
                        viewModel.apiService.stopTask(viewModel.encodeParams(map)).enqueue(new NetCallback(viewModel));
                        emptyCallback.activity.finish();
                    }
                    // The dialog is dismissed whether or not a callback was set.
                    waitDialog.dismiss();
                    return;
                }
                return;
            // Source 2 (the confirm button) just dismisses the dialog when a model exists.
            case 2:
                WaitDialog waitDialog2 = this.model;
                if (waitDialog2 != null) {
                    z = true;
                }
                if (z) {
                    WaitDialog.WaitCallback callback2 = waitDialog2.callback;
                    waitDialog2.dismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setModel((WaitDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
