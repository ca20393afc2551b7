/*
 * Connects the video template example dialog layout to a VideoTemplateExapleDialog so that its
 * close and confirm buttons call back into it. The constructor maps five slots, keeps the root
 * FrameLayout as mboundView0, creates two BindingClickListener callbacks numbered 1 and 2 and
 * schedules a first rebind. executeBindings attaches those callbacks; on a tap, onClick runs the
 * dialog's listener and then dismisses it, in the same way for both buttons. mDirtyFlags, guarded
 * by synchronized(this), holds 0x1 after setDialog and 0x2 for the listener wiring.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BindingClickListener;
import com.talvoria.aiface.dialog.VideoTemplateExapleDialog;
import com.tyginc.ushowface.R;

public class VideoTemplateDialogBindingImpl extends VideoTemplateExampleBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tv_title fills slot 3 and rcy_view slot 4; slots 1 and 2 (close and confirm) have no id
        // entry here.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.rcy_view, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    public final View.OnClickListener mCallbackAction1;
    @Nullable
    public final View.OnClickListener mCallbackAction2;

    // StateFields
    public long mDirtyFlags = -1L;

    public VideoTemplateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root at 0, the two buttons at 1 and 2, and the two ids above at 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private VideoTemplateDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (Button) bindings[2]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[3]
            );
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Callback 1 goes to closeButton and callback 2 to confirmButton in executeBindings.
        this.mCallbackAction1 = new BindingClickListener(this, 1);
        this.mCallbackAction2 = new BindingClickListener(this, 2);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Sets bit 0x1, notifies property id 2 and schedules a rebind; clicks read this.dialog when
     * they fire.
     */
    @Override
    public void setDialog(@Nullable VideoTemplateExapleDialog Dialog) {
        this.dialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            // From closeButton; dialog.listener is dereferenced without a check, so it must be set
            // before either button is tapped.
            case 1: {
                // dialog
                VideoTemplateExapleDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    // The listener runs before dismiss, while the dialog is still showing.
                    dialog.listener.invoke();
                    dialog.dismiss();
                }
                break;
            }
            // From confirmButton; it runs the same steps as case 1, so both buttons act alike.
            case 2: {
                // dialog
                VideoTemplateExapleDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.listener.invoke();
                    dialog.dismiss();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen together under the lock, so a bit set meanwhile
            // survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 wires the buttons; setDialog's 0x1 alone does not need to.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallbackAction1);
            this.confirmButton.setOnClickListener(mCallbackAction2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets to 0x2 so the next pass reattaches both listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the dialog; any other id returns false.
        if (variableId == 2) {
            setDialog((VideoTemplateExapleDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
        return false;
    }
}
