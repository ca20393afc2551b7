/*
 * Binds the VIP dialog layout so that a tap on its image dismisses the VipAdDialog set through
 * setDialog. The constructor maps views into a three-slot array, passes slot 2 to VipDialogBase,
 * and keeps slots 0 and 1 as the root frame and vipImage. A single BindingClickListener routes
 * taps to onClick. executeBindings attaches that listener to vipImage when bit 2 of dirtyFlags is
 * set, which the constructor and invalidateAll arrange.
 */
package app.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dialog.VipAdDialog;
import app.callback.BindingClickListener;
import com.tyginc.ushowface.R;

public class VipDialogBinding2 extends VipDialogBase implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener vipClickListener;

    /**
     * Bit 2 marks the click listener as still to be attached. Bit 1 is set by setDialog but is
     * never read in executeBindings.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ImageView vipImage;

    /**
     * Only iv_vip is listed here, mapped to slot 2, which the constructor passes to the
     * superclass.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();

        viewIdMap.put(
                R.id.iv_vip,
                2);
    }

    public VipDialogBinding2(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // 3 is the array length, covering the root frame, vipImage and the iv_vip view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private VipDialogBinding2(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root,
                              Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (ImageView) bindings[2]);

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.vipImage = (ImageView) bindings[1];
        this.vipImage.setTag(null);

        root.setTag(
                R.id.dataBinding,
                this);

        this.vipClickListener = new BindingClickListener(
                this,
                1);

        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }


    @Override
    public final void onClick(int _internalCallbackViewIndex,
                              View _internalCallbackView) {
        // The callback index is ignored because there is only one listener. With no dialog set,
        // the tap does nothing.
        Dialog dialogInstance = this.vipDialog;
        if ((dialogInstance != null) ? true : false) {
            dialogInstance.dismiss();
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only bit 2 attaches the listener, so calling setDialog alone never reattaches it.
        if ((localDirtyFlags & 2) != 0) {
            this.vipImage.setOnClickListener(this.vipClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable VipAdDialog dialog) {
        // vipDialog comes from VipDialogBase and is read by onClick on every tap.
        this.vipDialog = dialog;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the only variable accepted; any other id returns false.
        if (variableId == 2) {
            setDialog((VipAdDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
