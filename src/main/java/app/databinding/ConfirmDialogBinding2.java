/*
 * Data-binding implementation for a dialog with close, confirm and title views, each routed
 * through BindingClickListener to onClick with its own source id. Clicks act on the
 * InstructionsUseDialog held in mDialog. The close view only dismisses it, confirm reports TRUE to
 * its result listener and the title reports FALSE, each before dismissing. The constructor and
 * invalidateAll set bit 0x2 so executeBindings attaches the three listeners, while setDialog sets
 * only 0x1 because the handlers read mDialog when clicked.
 */
package app.databinding;

import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

public class ConfirmDialogBinding2 extends app.databinding.DialogBaseBinding implements app.callback.BindingClickListener.ClickHandler {

    @Nullable
    public static final android.util.SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new android.util.SparseIntArray();
        // Slots 4 to 6 are found by id. Slots 0 to 3 are the root and three tagged views, which
        // gives the 7 slots requested from mapBindings.
        VIEW_IDS.put(R.id.tv_title, 4);
        VIEW_IDS.put(R.id.tv_content, 5);
        VIEW_IDS.put(R.id.tv_use_work, 6);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public ConfirmDialogBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
    }
    private ConfirmDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to the base's tvContent argument and slot 6 to its last argument, which the
        // base stores as contentText. contentText is therefore the tv_use_work view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.confirmButton.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        // mboundView0 keeps the root FrameLayout, which has no field in the base holder.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback1 = new app.callback.BindingClickListener(this, 1);
        // Source ids 1, 2 and 3 select the cases in onClick. executeBindings attaches 1 to the
        // close button, 2 to the confirm button and 3 to the title.
        mCallback3 = new app.callback.BindingClickListener(this, 3);
        mCallback2 = new app.callback.BindingClickListener(this, 2);
        synchronized(this) {
                // Starting with only 0x2 set makes the first executeBindings attach the listeners.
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

    @Override
    public void setDialog(@Nullable app.dialog.InstructionsUseDialog Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 2 matches the id that setVariable accepts for the dialog.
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
        // Bit 0x2 is set only by the constructor and invalidateAll, never by setDialog, so
        // listeners are not reattached when the dialog changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(mCallback2);
            this.closeButton.setOnClickListener(mCallback1);
            this.titleText.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // Each case copies mDialog into a local first, so the null check and the calls use the
        // same reference even if setDialog runs meanwhile. Any other source id is ignored.
        switch(sourceId) {
            case 1: {
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                // dialog
                Dialog dialog = mDialog;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                // dialog
                app.dialog.InstructionsUseDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    // The result listener is notified before dismiss runs, so it sees the dialog
                    // still showing. TRUE here means the confirm button was pressed.
                    dialog.getResultListener().invoke(Boolean.TRUE);
                    dialog.dismiss();
                }
                break;
            }
            case 3: {
                // dialog
                app.dialog.InstructionsUseDialog dialog = mDialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {



                    // The title follows the same path as confirm but reports FALSE.
                    dialog.getResultListener().invoke(Boolean.FALSE);
                    dialog.dismiss();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    */

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is handled, and other ids return false. A value of another type
        // throws ClassCastException.
        if (variableId == 2) {
            setDialog((app.dialog.InstructionsUseDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
