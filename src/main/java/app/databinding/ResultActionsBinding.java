/*
 * Concrete data binding for a result dialog: the constructor maps eight views, passes them to
 * ResultDialogBinding and creates two click listeners that the first executeBindings attaches.
 * Clicks return through onClick with source id 1 or 2 and go to the listener of the
 * AiResultSaveDialog set through setDialog, read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.BindingClickListener;
import app.dialog.AiResultSaveDialog;

/**
 * Only saveButton and closeImage get click listeners, and both are routed through handleClick.
 */
public class ResultActionsBinding extends ResultDialogBinding
        implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are found by id, while slots 0 to 2 (root, saveButton, closeImage) come from
        // layout tags.
        sViewsWithIds.put(com.tyginc.ushowface.R.id.iv_vip_save, 3);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.tv_model, 4);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.iv_get_portray, 5);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.iv_custom_model, 6);
        sViewsWithIds.put(com.tyginc.ushowface.R.id.iv_all_special_effects, 7);
    }

    /**
     * Bit 0x1 marks a new dialog and bit 0x2 a pending listener attachment; the -1 start is
     * overwritten by the constructor.
     */
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback10;
    /**
     * Each callback carries this binding and a source id, 1 for mCallback10 and 2 for mCallback11,
     * matching the cases in onClick.
     */
    @Nullable
    public final View.OnClickListener mCallback11;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a setDialog on another thread
            // during the bind sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from the constructor, so listeners are attached once; bit 0x1 from
        // setDialog leaves them as they are.
        if ((dirtyFlags & 0x2L) != 0) {
                this.saveButton.setOnClickListener(mCallback10);
                this.closeImage.setOnClickListener(mCallback11);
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

    public ResultActionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eight-slot array, one slot per view, in a single pass over the
        // tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    // Maps the views once, before the superclass constructor runs
    private ResultActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: imageOne takes slot 7, closeImage 2, imageThree
        // 6, imageFour 5, imageFive 3, and the title takes slot 4.
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (ImageView) bindings[7],
                (ImageView) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (ImageView) bindings[3],
                (TextView) bindings[4]);
        this.saveButton.setTag(null);
        this.closeImage.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        root.setTag(com.tyginc.ushowface.R.id.dataBinding, this);
        // listeners
        mCallback10 = new BindingClickListener(this, 1);
        mCallback11 = new BindingClickListener(this, 2);
        synchronized (this) {
            // Assigns rather than ORs, so only the listener bit is pending after construction;
            // requestRebind then schedules the first executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setDialog(@Nullable AiResultSaveDialog resultDialog) {
        this.resultDialog = resultDialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers registered for property id 2 are told the dialog changed; setVariable accepts
        // the same id.
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Reads the dialog and its listener at click time, so a later setDialog takes effect without
     * reattaching listeners; a null dialog or listener, or an unknown source id, makes the click
     * do nothing.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // From mCallback10 on saveButton: forwards to onSave.
            case 1:
            {
                boolean resultDialogJavaLangObjectNull = false;
                AiResultSaveDialog resultDialog = this.resultDialog;
                AiResultSaveDialog.SaveResultListener resultDialogListener = null;

                resultDialogJavaLangObjectNull = (resultDialog) != null;
                if (resultDialogJavaLangObjectNull) {
                    resultDialogListener = resultDialog.listener;

                    if (resultDialogListener != null) {
                            resultDialogListener.onSave();
                    }
                }
                break;
            }
            // From mCallback11 on closeImage: forwards to onClose.
            case 2:
            {
                boolean resultDialogJavaLangObjectNull = false;
                AiResultSaveDialog resultDialog = this.resultDialog;
                AiResultSaveDialog.SaveResultListener resultDialogListener = null;

                resultDialogJavaLangObjectNull = (resultDialog) != null;
                if (resultDialogJavaLangObjectNull) {
                    resultDialogListener = resultDialog.listener;

                    if (resultDialogListener != null) {
                            resultDialogListener.onClose();
                    }
                }
                break;
            }
        }
    }

    /**
     * Sets 0x2 so the next executeBindings reattaches both listeners; it replaces the flags,
     * dropping a pending 0x1, which executeBindings does not read.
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
        // Any other id returns false so the caller knows the variable was not taken; a value of
        // another type fails the cast with ClassCastException.
        if (variableId == 2) {
            setDialog((AiResultSaveDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
