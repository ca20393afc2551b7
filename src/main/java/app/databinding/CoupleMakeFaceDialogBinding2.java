/*
 * Binds the couple face-making dialog layout to a CoupleMakeFaceDialog and routes taps on the
 * title, close and confirm views to it. The constructor maps the inflated views into an array and
 * hands them to the superclass. It then creates three BindingClickListener objects that call back
 * into onClick with ids 1, 2 and 3. executeBindings attaches those listeners to the views when bit
 * 2 of dirtyFlags is set, which the constructor and invalidateAll ensure. setDialog stores the
 * dialog that onClick reads on every tap, so with no dialog set a tap does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.BindingClickListener;
import app.mine.adapter.MaterialAdapter;
import com.talvoria.aiface.dialog.CoupleMakeFaceDialog;
import com.talvoria.aiface.view.PointCropImageView;
import com.tyginc.ushowface.R;

public class CoupleMakeFaceDialogBinding2 extends CoupleMakeFaceDialogBinding implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener dismissListener;
    @Nullable
    public final View.OnClickListener cancelListener;
    @Nullable
    public final View.OnClickListener toggleListener;

    /**
     * Bit 2 means the click listeners still need attaching, and bit 1 means the dialog variable
     * changed. executeBindings acts only on bit 2.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * Keys are layout view IDs and values are indexes into the bindings array given to the private
     * constructor. For example, rcy_view lands in slot 7 and is cast to RecyclerView there.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();

        viewIdMap.put(
                R.id.tv_title,
                4);
        viewIdMap.put(
                R.id.content_view,
                5);
        viewIdMap.put(
                R.id.tv_history,
                6);
        viewIdMap.put(
                R.id.rcy_view,
                7);
        viewIdMap.put(
                R.id.pointCropImageView1,
                8);
        viewIdMap.put(
                R.id.pointCropImageView2,
                9);
    }

    public CoupleMakeFaceDialogBinding2(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // 10 is the length of the bindings array, one slot for each index 0 through 9 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    // The view array is mapped once and shared by all lookups below
    private CoupleMakeFaceDialogBinding2(@Nullable DataBindingComponent bindingComponent,
                                         @NonNull View root,
                                         Object[] bindings) {
        // Array slots are passed in the superclass's parameter order rather than index order. The
        // 0 is the count of observable fields, and onFieldChange confirms this binding tracks
        // none.
        super(
                bindingComponent,
                root,
                0,
                (ImageButton) bindings[2],
                (Button) bindings[3],
                (LinearLayout) bindings[5],
                (PointCropImageView) bindings[8],
                (PointCropImageView) bindings[9],
                (RecyclerView) bindings[7],
                (TextView) bindings[1],
                (TextView) bindings[6],
                (TextView) bindings[4]);

        // Clearing the tags on the directly bound views removes the layout tags that mapBindings
        // used to locate them.
        this.btnClose.setTag(null);
        this.btnConfirm.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.tvTitle.setTag(null);

        // Storing this binding under R.id.dataBinding on the root lets the data binding library
        // retrieve it from the root view later.
        root.setTag(
                R.id.dataBinding,
                this);

        // Each listener carries the index that onClick switches on: 2 dismisses, 3 cancels through
        // the dialog's listener, and 1 toggles edit mode.
        this.dismissListener = new BindingClickListener(
                this,
                2);
        this.cancelListener = new BindingClickListener(
                this,
                3);
        this.toggleListener = new BindingClickListener(
                this,
                1);

        // Setting dirtyFlags to 2 before requestRebind makes the first executeBindings pass attach
        // the listeners.
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }


    @Override
    public final void onClick(int _internalCallbackViewIndex,
                              View _internalCallbackView) {
        if (_internalCallbackViewIndex != 1) {
            if (_internalCallbackViewIndex != 2) {
                if (_internalCallbackViewIndex == 3) {
                    CoupleMakeFaceDialog dialog = this.dialog;
                    // Cancel reaches the dialog's CoupleMakeFaceListener only when both the dialog
                    // and its listener are set. The dialog itself is not dismissed on this path.
                    if ((dialog != null) ? true : false) {
                        CoupleMakeFaceDialog.CoupleMakeFaceListener listener = dialog.listener;
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                }
            } else {
                CoupleMakeFaceDialog dialog = this.dialog;
                if ((dialog != null) ? true : false) {
                    dialog.dismiss();
                }
            }
        } else {
            // Toggles the list between edit mode and normal mode
            CoupleMakeFaceDialog dialog = this.dialog;
            if ((dialog != null) ? true : false) {
                // To enter edit mode, the title is switched to txt_complete and the adapter is put
                // into edit mode before the flag is set.
                if (!dialog.inEditMode) {
                    CoupleMakeFaceDialogBinding binding = dialog.binding;
                    TextView textView = null;
                    if (binding != null) {
                        textView = binding.tvTitle;
                    }

                    if (textView != null) {
                        textView.setText(dialog.getContext()
                                .getResources()
                                .getText(R.string.txt_complete));
                    }

                    MaterialAdapter adapter = dialog.adapter;
                    if (adapter != null) {
                        adapter.setEditMode(true);
                    }

                    dialog.inEditMode = true;
                } else {
                    // Leaving edit mode restores txt_edit on the title and turns the adapter's
                    // edit mode off, mirroring the branch above.
                    CoupleMakeFaceDialogBinding textViewBinding = dialog.binding;
                    TextView textView = null;
                    if (textViewBinding != null) {
                        textView = textViewBinding.tvTitle;
                    }

                    if (textView != null) {
                        textView.setText(dialog.getContext()
                                .getResources()
                                .getText(R.string.txt_edit));
                    }

                    MaterialAdapter adapterRef = dialog.adapter;
                    if (adapterRef != null) {
                        adapterRef.setEditMode(false);
                    }

                    dialog.inEditMode = false;
                }


                // Both branches end by refreshing the whole list so every item redraws in the new
                // mode. A null adapter skips the refresh.
                RecyclerView.Adapter adapter = dialog.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a change made while bindings run is kept
        // for the next pass.
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((localDirtyFlags & 2) != 0) {
            this.btnClose.setOnClickListener(this.dismissListener);
            this.btnConfirm.setOnClickListener(this.cancelListener);
            this.tvTitle.setOnClickListener(this.toggleListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bit 1 from setDialog, even though
            // executeBindings acts only on bit 2.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDialog(@Nullable CoupleMakeFaceDialog dialog) {
        // The dialog is stored before flagging so that the next tap sees it. Property id 2 is the
        // same variable id that setVariable accepts.
        this.dialog = dialog;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 2 drops bit 1, so the next executeBindings pass reattaches the
            // listeners.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is handled. Its value must be a CoupleMakeFaceDialog or null,
        // otherwise the cast throws.
        if (variableId == 2) {
            setDialog((CoupleMakeFaceDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
