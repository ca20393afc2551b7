/*
 * Binds the works dialog's back button and its second button to a PortrayWorksDialog. The
 * constructor maps six views, then one binding pass attaches the two click listeners. Back
 * dismisses the dialog. The second button sets every UserWorkBean in the dialog's adapter to the
 * value returned by updateSelectAllButton, updates the button and title, redraws the list, and
 * reports -1 to the selection listener. The dialog is read when a click happens, so setDialog may
 * run before or after the pass.
 */
package app.databinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.tyginc.ushowface.R;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BindingClickListener;
import com.talvoria.aiface.dialog.PortrayWorksDialog;
import com.talvoria.aiface.mine.model.UserWorkBean;

public class PortrayWorksDialogBinding extends PortrayWorksBinding implements BindingClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener uploadClickListener;

    static {
        viewIdMap.put(R.id.title_view, 3);
        viewIdMap.put(com.tyginc.ushowface.R.id.tv_title, 4);
        viewIdMap.put(com.tyginc.ushowface.R.id.rcy_view, 5);
    }

    public PortrayWorksDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private PortrayWorksDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 comes before 3 and 4 to follow the superclass parameter order: RecyclerView,
        // title bar, title text.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (Button) bindings[2],
                (RecyclerView) bindings[5], (ConstraintLayout) bindings[3], (TextView) bindings[4]);
        this.backButton.setTag(null);
        this.uploadButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(com.tyginc.ushowface.R.id.dataBinding, this);
        backClickListener = new BindingClickListener(this, 1);
        uploadClickListener = new BindingClickListener(this, 2);
        // 0x2 schedules the first binding of the click listeners
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setDialog(@Nullable PortrayWorksDialog dialog) {
        this.dialog = dialog;
        synchronized(this) {
            // Bit 0x1 triggers no view work in h(), because clicks read dialog when they happen.
            mDirtyFlags |= 0x1L;
        }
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
        // Only bit 0x2 attaches the listeners; a pass triggered only by setDialog leaves the views
        // as they are.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(backClickListener);
            this.uploadButton.setOnClickListener(uploadClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View view) {
        switch(sourceId) {
            case 1: {
                PortrayWorksDialog dialog = this.dialog;
                boolean dialogJavaLangObjectNull = false;
                dialogJavaLangObjectNull = (dialog) != (null);
                // A null dialog, for example before setDialog, makes the click a no-op.
                if (dialogJavaLangObjectNull) {
                    dialog.dismiss();
                }
                break;
            }
            case 2: {
                PortrayWorksDialog dialog2 = this.dialog;
                boolean dialogJavaLangObjectNull2 = false;
                dialogJavaLangObjectNull2 = (dialog2) != (null);
                if (dialogJavaLangObjectNull2) {
                    BaseQuickAdapter<?, ?> dialogWorkAdapter = dialog2.getWorkAdapter();
                    Iterable data;
                    // A null adapter leaves every item untouched, but the button, title and
                    // listener are still updated below.
                    if (dialogWorkAdapter != null) {
                        data = dialogWorkAdapter.getData();
                    } else {
                        data = null;
                    }
                    // The value returned by this first call is applied to every item in the loop.
                    boolean selectAll = dialog2.updateSelectAllButton();
                    if (data != null) {
                        // This is an unchecked cast, so any element of getData that is not a
                        // UserWorkBean throws ClassCastException here.
                        for (UserWorkBean bean : (Iterable<UserWorkBean>) data) {
                            bean.setSel(selectAll);
                        }
                    }
                    // A second call, made after the items change; its result is discarded.
                    dialog2.updateSelectAllButton();
                    RecyclerView.Adapter dialogWorkAdapter2 = dialog2.getWorkAdapter();
                    if (dialogWorkAdapter2 != null) {
                        // notifyDataSetChanged redraws every row, because any item's selection may
                        // have changed.
                        dialogWorkAdapter2.notifyDataSetChanged();
                    }
                    dialog2.updateTitle();
                    PortrayWorksDialog.SelectionListener dialogSelectionListener = dialog2.getSelectionListener();
                    if (dialogSelectionListener != null) {
                        // Passes -1 instead of a computed count.
                        dialogSelectionListener.onCountChanged(-1);
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any flag is set, including 0x1 from setDialog, until executeBindings
        // clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 is dropped without loss.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted, and its value is cast to PortrayWorksDialog; other ids
        // return false.
        if (variableId == 2) {
            setDialog((PortrayWorksDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
