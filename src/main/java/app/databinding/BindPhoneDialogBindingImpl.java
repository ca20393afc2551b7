/*
 * Connects the bind-phone dialog layout to a BindPhoneDialog so that taps on its close, confirm
 * and send-code views reach that dialog. The constructor maps seven view slots from the root,
 * builds three BindingClickListener callbacks numbered 1 to 3 with this class as handler, and
 * requests a first rebind. executeBindings attaches those callbacks, and onClick uses the number
 * to pick the dialog method, doing nothing while no dialog is set. mDirtyFlags, read and written
 * under synchronized(this), records pending work: bit 0x1 after setDialog, bit 0x2 for the initial
 * or full listener wiring.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import com.talvoria.aiface.login.BindPhoneDialog;
import com.tyginc.ushowface.R;
import toast.ToastUtils;

public class BindPhoneDialogBindingImpl extends BindPhoneBaseBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // btn_login is found by id and placed in slot 6, which the private constructor passes on
        // as the Button argument; slots 1 to 5 have no id entry here.
        sViewsWithIds.put(R.id.btn_login, 6);
    }
    // variables
    @Nullable
    public final View.OnClickListener mCallbackAction3;
    @Nullable
    public final View.OnClickListener mCallbackAction1;
    @Nullable
    public final View.OnClickListener mCallbackAction2;

    // StateFields
    public long mDirtyFlags = -1L;

    public BindPhoneDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: the root at index 0 through btn_login at index 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private BindPhoneDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ImageButton) bindings[2]
            , (Button) bindings[6]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (TextView) bindings[5]
            );
        // The layout tags used to locate these views are cleared once the views have been mapped.
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.codeEdit.setTag(null);
        this.phoneEdit.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.sendCodeView.setTag(null);
        // Storing this binding on the root under R.id.dataBinding lets the binding be fetched back
        // from the view.
        root.setTag(R.id.dataBinding, this);
        // The ids must match the onClick cases: 1 is the close button, 2 the confirm button and 3
        // the send-code view, as wired in executeBindings.
        this.mCallbackAction3 = new BindingClickListener(this, 3);
        this.mCallbackAction1 = new BindingClickListener(this, 1);
        this.mCallbackAction2 = new BindingClickListener(this, 2);
        synchronized (this) {
            // 0x2 makes the first executeBindings pass attach the click listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x1, notifies property id 2 (the same id setVariable accepts) and schedules a
     * rebind; clicks read this.dialog when they fire, so a new dialog takes effect at once.
     */
    @Override
    public void setDialog(@Nullable BindPhoneDialog Dialog) {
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
            // From closeButton; closes the dialog through dismissDialog.
            case 1: {
                // dialog
                BindPhoneDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                // With no dialog set, the tap is ignored.
                if (dialogJavaLangObjectNull) {


                    dialog.dismissDialog();
                }
                break;
            }
            // From confirmButton; it calls closePhoneLogin, not a submit method.
            case 2: {
                // dialog
                BindPhoneDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.closePhoneLogin();
                }
                break;
            }
            // From sendCodeView; the phone number is read through the dialog's own binding field,
            // not through this binding's phoneEdit.
            case 3: {
                // dialog
                BindPhoneDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;



                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {
                    // dialog.binding.phoneEdit.getText(), null when the binding or the view is missing
                    BindPhoneBaseBinding dialogBinding = dialog.binding;
                    EditText dialogPhoneEdit;
                    Editable dialogPhoneText;
                    // A null binding or a null phoneEdit leaves the text as null instead of
                    // throwing.
                    if (dialogBinding != null && (dialogPhoneEdit = dialogBinding.phoneEdit) != null) {
                        dialogPhoneText = dialogPhoneEdit.getText();
                    } else {
                        dialogPhoneText = null;
                    }
                    // String.valueOf(null) gives "null", length 4, so a missing binding or view
                    // passes this check; an empty field gives length 0 and falls through to the
                    // toast.
                    if (String.valueOf(dialogPhoneText).length() != 0) {
                        BindPhoneBaseBinding dialogBinding1 = dialog.binding;
                        TextView dialogSendCodeView;
                        if (dialogBinding1 != null) {
                            dialogSendCodeView = dialogBinding1.sendCodeView;
                        } else {
                            dialogSendCodeView = null;
                        }
                        if (dialogSendCodeView != null) {
                            // The send-code view is disabled here, so repeated taps have no effect
                            // until something enables it again.
                            dialogSendCodeView.setEnabled(false);
                        }
                        throw null;
                    }
                    // Shown only when the phone field's text is empty.
                    ToastUtils.show("请输入手机号码");
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change made while bindings run sets
        // a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dialog
        BindPhoneDialog dialog = this.dialog;

        // Only 0x2 (constructor or invalidateAll) attaches the listeners; setDialog's 0x1 alone
        // does not need to, because the callbacks look the dialog up at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallbackAction1);
            this.confirmButton.setOnClickListener(mCallbackAction2);
            this.sendCodeView.setOnClickListener(mCallbackAction3);
        }
        // The 0x3 mask makes this block run when either bit is set, including after setDialog.
        if ((dirtyFlags & 0x3L) != 0) {
            this.codeEdit.addTextChangedListener(null);
            this.phoneEdit.addTextChangedListener(null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x2 still satisfies both masks in
            // executeBindings, so nothing pending is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 (the dialog) is known; any other id returns false so the caller can
        // tell it was not handled.
        if (variableId == 2) {
            setDialog((BindPhoneDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }
}
