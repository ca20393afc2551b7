/*
 * Concrete data binding for a tips dialog with one confirm button and a text view under a
 * FrameLayout root, tied to a TermsAgreementDialog set through setDialog. The constructor maps
 * three views, hands the button and text to SimpleDialogBaseBinding and creates one click
 * listener, which the first executeBindings attaches. A click runs the dialog's listener and then
 * dismisses it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

import app.callback.BindingClickListener;
import app.dialog.TermsAgreementDialog;

public class TipsDialogBinding extends SimpleDialogBaseBinding
        implements BindingClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The tips text takes slot 2 by id; slots 0 and 1, the root and the confirm button, come
        // from layout tags.
        sViewsWithIds.put(R.id.tv_tips, 2);
    }

    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback7;

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 is set only by the constructor and invalidateAll; bit 0x1 from setDialog leaves
        // the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {
                this.confirmButton.setOnClickListener(mCallback7);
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

    public TipsDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Maps the views once, before the superclass constructor runs
    private TipsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Button) bindings[1],
                (TextView) bindings[2]);
        // confirmButton is the superclass field filled from slot 1; clearing its tag removes the
        // marker mapBindings used to find it.
        this.confirmButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback7 = new BindingClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setDialog(@Nullable TermsAgreementDialog Dialog) {
        // mDialog is the superclass field; onClick reads it at click time, so a replacement takes
        // effect on the next click.
        this.mDialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    /**
     * Ignores sourceId because only one listener exists; with no dialog set the click does
     * nothing, and if the listener throws, dismiss is skipped.
     */
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
            final TermsAgreementDialog dialog = mDialog;
            boolean dialogJavaLangObjectNull = (dialog) != null;
            if (dialogJavaLangObjectNull) {
                    dialog.getListener().invoke();
                    dialog.dismiss();
            }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 matches the property id that setDialog notifies; any other id returns false.
        if (variableId == 2) {
            setDialog((TermsAgreementDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
