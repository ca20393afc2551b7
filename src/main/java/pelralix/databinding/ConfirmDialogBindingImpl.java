/*
 * Binds the confirm dialog layout so that its cancel and confirm buttons send clicks through
 * BindingClickListener to onClick with ids 1 and 2. The public constructor finds the views with
 * mapBindings. The private one stores them, creates the listeners and sets dirty bit 0x2 so that
 * the first executeBindings attaches them. Both click branches read mDialog at click time, so
 * setDialog or setVariable must supply the dialog first. While it is null, a click does nothing.
 */
package pelralix.databinding;

import android.app.Dialog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pelralix.callback.AdapterItemCallback;
import app.pelralix.PelraLixViewModel;
import app.pelralix.VoiceLookupObserver;
import app.pelralix.VoiceLookupSource;
import app.dubbing.VoiceDemoAdapter;
import app.callback.BindingClickListener;
import app.voicedialog.DeleteDialog;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.tyginc.ushowface.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding implements BindingClickListener.ClickHandler {

    /**
     * Puts the tips text in slot 3; slots 0 to 2, the root layout and both buttons, come from
     * binding tags.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.tv_tips, 3);
    }

    /**
     * Bit 0x2 asks for the listeners to be attached and bit 0x1 marks a new dialog;
     * executeBindings resets the whole value to 0.
     */
    public long dirtyFlags = -1L;

    @NonNull
    public final Button btnConfirm;
    @Nullable
    public final View.OnClickListener confirmClickListener;
    @Nullable
    public final View.OnClickListener cancelClickListener;

    public ConfirmDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the cancel button and slot 2 the confirm button, and the listener ids below
        // follow the same order.
        super(bindingComponent, root, 0, (Button) bindings[1], (TextView) bindings[3]);
        this.btnCancel.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.btnConfirm = (Button) bindings[2];
        this.btnConfirm.setTag(null);
        root.setTag(R.id.dataBinding, this);
        confirmClickListener = new BindingClickListener(this, 2);
        cancelClickListener = new BindingClickListener(this, 1);
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and reset under the lock so that a flag set by setDialog during this pass is
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A pass caused only by setDialog changes no view, since the listeners look up mDialog
        // when clicked.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.btnCancel.setOnClickListener(cancelClickListener);
            this.btnConfirm.setOnClickListener(confirmClickListener);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            case 1: {
                Dialog dialog = mDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                DeleteDialog dialog = mDialog;
                if (dialog != null) {
                    DeleteDialog.DeleteCallback mDialogCallback = dialog.callback;
                    if (mDialogCallback != null) {
                        // Select the voice item at the callback's position and look it up by its md5
                        AdapterItemCallback itemCallback = (AdapterItemCallback) mDialogCallback;
                        // The callback must be an AdapterItemCallback or the cast throws, and its
                        // position must be a valid index into the adapter's demos list.
                        PelraLixAddMaterialsActivity activity = itemCallback.materialsDelegate.activity;
                        VoiceDemoAdapter adapter = activity.demoAdapter;
                        int position = itemCallback.position;
                        activity.demoBean = adapter.demos.get(position);
                        PelraLixViewModel viewModel = activity.viewModel;
                        String md5 = activity.demoBean.getMd5();
                        // The lookup runs on a new thread and delivers its result on the main
                        // thread; its disposable is kept in the view model's disposables.
                        Disposable disposable = Observable.create(new VoiceLookupSource(viewModel, md5))
                                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new VoiceLookupObserver(viewModel));
                        viewModel.disposables.add(disposable);
                    }
                    // The dialog is dismissed even when it has no callback.
                    dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setDialog(@Nullable DeleteDialog Dialog) {
        this.mDialog = Dialog;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the dialog, matching the id setDialog passes to notifyPropertyChanged; other ids
        // return false.
        if (variableId == 2) {
            setDialog((DeleteDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound (field count 0), so this never triggers a rebind.
        return false;
    }
}
