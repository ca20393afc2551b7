/*
 * Binds the give-up-pay dialog layout to a GiveUpPayDialog. Ten views are mapped and three click
 * listeners are created, and the first executeBindings pass attaches them to the close button, the
 * confirm button and the message text. Each click reaches onClick with its number, which reads the
 * dialog at click time, runs the matching callback if one is set, and dismisses. mDirtyFlags is
 * shared by setDialog, invalidateAll and executeBindings under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.dialog.GiveUpPayDialog;

import app.callback.BindingClickListener;

public class VipDialogBinding extends DialogActionBinding implements BindingClickListener.ClickHandler {

    public VipDialogBinding(@Nullable
                            DataBindingComponent bindingComponent, @NonNull
                            View root) {
        // Ten slots: 4 to 9 come from the id table, and slots 0 to 3 (the root FrameLayout and
        // three views passed to the superclass) are mapped without an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // the views are mapped once and handed to the super constructor
    private VipDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageButton) bindings[1], (android.widget.Button) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6]);
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        // The root FrameLayout from slot 0 is kept by this class rather than passed to the
        // superclass.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.messageText.setTag(null);
        root.setTag(com.tyginc.ushowface.R.id.dataBinding, this);
        // In executeBindings, closeButton gets mCallback0 (1), confirmButton gets mCallback1 (2)
        // and messageText gets mCallback2 (3).
        mCallback2 = new BindingClickListener(this, 3);
        mCallback0 = new BindingClickListener(this, 1);
        mCallback1 = new BindingClickListener(this, 2);
        synchronized (this) {
            // Replaces the all-ones initializer, which has already run, with 0x2, the only bit
            // executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static final
    @Nullable
    SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_title, 4);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_tips, 5);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_vip_model, 6);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_vip_custom_model, 7);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_vip_export, 8);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_vip_ad, 9);
    }

    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback0;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    /**
     * Flags bit 0x1, which executeBindings ignores. The listeners need no rewiring, because
     * onClick reads mDialog on each click.
     */
    @Override
    public void setDialog(@Nullable
                          GiveUpPayDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Case 1 (close) only dismisses. Case 2 (confirm) calls onConfirm, and case 3 (message text)
     * calls onGiveUp. In both, the callback runs before dismiss, and a null callback is skipped
     * while the dialog is still dismissed. With no dialog stored, any click does nothing.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // data binding null check
                GiveUpPayDialog Dialog = mDialog;
                boolean dialogNotNull = false;


                dialogNotNull = (Dialog) != (null);
                if (dialogNotNull) {


                    Dialog.dismiss();
                }
                break;
            }
            case 2: {
                // data binding null check
                GiveUpPayDialog Dialog = mDialog;
                boolean dialogNotNull = false;


                dialogNotNull = (Dialog) != (null);
                if (dialogNotNull) {
                    GiveUpPayDialog.GiveUpPayCallback callback = Dialog.getCallback();
                    if (callback != null) {
                        callback.onConfirm();
                    }
                    Dialog.dismiss();
                }
                break;
            }
            case 3: {
                // data binding null check
                GiveUpPayDialog Dialog = mDialog;
                boolean dialogNotNull = false;


                dialogNotNull = (Dialog) != (null);
                if (dialogNotNull) {
                    GiveUpPayDialog.GiveUpPayCallback callback = Dialog.getCallback();
                    if (callback != null) {
                        callback.onGiveUp();
                    }
                    Dialog.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Reads and clears the flags in one locked step, so a bit set after the copy survives for the
     * next pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            this.closeButton.setOnClickListener(mCallback0);
            this.confirmButton.setOnClickListener(mCallback1);
            this.messageText.setOnClickListener(mCallback2);
        }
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

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Overwrites a pending 0x1 with 0x2, so the next pass attaches all three listeners again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Id 2 matches notifyPropertyChanged in setDialog. A value that is not a GiveUpPayDialog
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 2) {
            setDialog((GiveUpPayDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
