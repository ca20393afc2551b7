/*
 * Concrete binding for the failure dialog. It maps five views, attaches one click listener to the
 * confirm button on the first rebind, and dismisses the FailureDialog model when that button is
 * clicked. onClick reads the model at click time, so the model can be set after construction;
 * until then a click does nothing.
 */
package pelralix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tyginc.ushowface.R;

import app.voicedialog.FailureDialog;
import app.callback.BindingClickListener;

public class ImageFilterDialogBindingImpl extends ImageFilterDialogBinding implements BindingClickListener.ClickHandler {
    /**
     * Views found by id: the title in slot 2, the tips in slot 3 and the ImageFilterView in slot
     * 4.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    /**
     * The single listener, with source id 1. onClick does not check the id because this is its
     * only source.
     */
    @Nullable
    public final View.OnClickListener clickListener;
    /**
     * Bit 2 requests attaching the listener. Bit 1 marks a new model and is not acted on.
     */
    public long dirtyFlags;
    @NonNull
    public final FrameLayout rootLayout;

    static {
        VIEWS_WITH_IDS.put(R.id.tv_title, 2);
        VIEWS_WITH_IDS.put(R.id.tv_tips, 3);
        VIEWS_WITH_IDS.put(R.id.ifv_conver, 4);
    }

    /**
     * Stores the model, sets bit 1, notifies variable id 2 and requests a rebind. The listener
     * stays as it is.
     */
    @Override // pelralix.databinding.ImageFilterDialogBinding
    public void setModel(@Nullable FailureDialog model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public ImageFilterDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 is the root FrameLayout, 1 the tagged confirm button, and 2 to 4 come from
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private ImageFilterDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 4 is passed as the filter view, and slots 3 and 2 as the tips and title, in the
        // superclass parameter order.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageFilterView) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.confirmButton.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            // Bit 2 alone makes the first executeBindings attach the listener.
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
            // The flags are copied and cleared under the lock, so a flag set during this pass
            // survives to the next one.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((j & 2) != 0) {
            this.confirmButton.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Ignores sourceId. A null model leaves the dialog open.
     */
    @Override // BindingClickListener.ClickHandler
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean z = false;
        FailureDialog failureDialog = this.model;
        if (failureDialog != null) {
            z = true;
        }
        if (z) {
            FailureDialog.PicFailureListener confirmListener = failureDialog.listener;
            failureDialog.dismiss();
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
            setModel((FailureDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
