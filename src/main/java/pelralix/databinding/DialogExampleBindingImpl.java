/*
 * Concrete binding for the photo example dialog. It maps 11 views, wires the close, confirm and
 * cancel buttons to three BindingClickListener source ids on the first rebind, and turns each
 * click into a dialog action. Close just dismisses the dialog. Confirm dismisses it and requests
 * camera and storage permission for the add-materials activity, while cancel dismisses it and
 * opens the camera screen through that activity's launcher. The DHExampleDialog is read when the
 * click happens, and for the second and third actions its callback must be an
 * AddMaterialsListener.
 */
package pelralix.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.digitalhumanmodule.ui.activity.DHCameraActivity;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.talvoria.digitalhumanmodule.ui.activity.AddMaterialsPermissionConsumer;
import com.talvoria.digitalhumanmodule.ui.dialog.DHExampleDialog;
import com.talvoria.libbase.dialog.BaseDialog;
import com.tyginc.ushowface.R;

import app.permission.PermissionRequester;
import app.callback.BindingClickListener;

public class DialogExampleBindingImpl extends DialogExampleBinding implements BindingClickListener.ClickHandler {
    /**
     * Source id 3, attached to cancelButton, so the button stored as cancel opens the camera.
     */
    @Nullable
    public final View.OnClickListener cameraListener;
    /**
     * Source id 1, attached to closeButton.
     */
    @Nullable
    public final View.OnClickListener closeListener;
    /**
     * Bit 2 requests wiring of the three listeners. Bit 1 marks a new dialog and is not acted on.
     */
    public long dirtyFlags;
    /**
     * Source id 2, attached to confirmButton, and it leads to the permission request.
     */
    @Nullable
    public final View.OnClickListener permissionListener;
    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Views reached by id, taking bindings-array slots 4 to 10. Slots 1 to 3 are the tagged
     * buttons and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.tv_title, 4);
        VIEWS_WITH_IDS.put(R.id.tv_font_label, 5);
        VIEWS_WITH_IDS.put(R.id.iv_example_pic, 6);
        VIEWS_WITH_IDS.put(R.id.tv_error_label, 7);
        VIEWS_WITH_IDS.put(R.id.iv_error, 8);
        VIEWS_WITH_IDS.put(R.id.tv_add_one_face, 9);
        VIEWS_WITH_IDS.put(R.id.tv_delete_tips, 10);
    }

    /**
     * Stores the dialog, sets bit 1, notifies variable id 2 and requests a rebind. Clicks read
     * this.dialog directly, so no listener rewiring is needed.
     */
    @Override // pelralix.databinding.DialogExampleBinding
    public void setDialog(@Nullable DHExampleDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    public DialogExampleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: index 0 is the root, 1 to 3 are the buttons, and 4 to 10 come from
        // VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    private DialogExampleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot mapping into the superclass: 1 close, 2 confirm, 3 cancel, 8 error icon, 6 example
        // picture, 9 and 10 the add-face and delete tips, 7 error label, 5 font label and 4 title.
        super(bindingComponent, root, 0, (ImageButton) bindings[1], (Button) bindings[2], (Button) bindings[3], (ImageView) bindings[8], (ImageView) bindings[6], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        this.closeButton.setTag(null);
        this.confirmButton.setTag(null);
        this.cancelButton.setTag(null);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        // Lets this binding instance be looked up from its root view.
        root.setTag(R.id.dataBinding, this);
        // These ids must match the onClick cases: 3 opens the camera, 1 closes, and 2 requests
        // permission.
        this.cameraListener = new BindingClickListener(this, 3);
        this.closeListener = new BindingClickListener(this, 1);
        this.permissionListener = new BindingClickListener(this, 2);
        synchronized (this) {
            // Bit 2 alone makes the first executeBindings attach all three listeners.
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
            // The flags are copied and cleared under the lock, so a flag set during this pass is
            // kept for the next one.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Runs only when bit 2 is set, that is after construction or invalidateAll.
        if ((j & 2) != 0) {
            this.closeButton.setOnClickListener(this.closeListener);
            this.confirmButton.setOnClickListener(this.permissionListener);
            this.cancelButton.setOnClickListener(this.cameraListener);
        }
    }

    /**
     * With a null dialog every source does nothing. In cases 2 and 3 the dialog is dismissed
     * before its callback is used.
     */
    @Override // BindingClickListener.ClickHandler
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean z = false;
        switch (sourceId) {
            case 1:
                // Close treats the dialog only as a BaseDialog and does not look at its callback.
                BaseDialog baseDialog = this.dialog;
                if (baseDialog != null) {
                    z = true;
                }
                if (z) {
                    baseDialog.dismiss();
                    return;
                }
                return;
            case 2:
                DHExampleDialog dHExampleDialog2 = this.dialog;
                if (dHExampleDialog2 != null) {
                    z = true;
                }
                if (z) {
                    dHExampleDialog2.dismiss();
                    DHExampleDialog.Callback2 callback = dHExampleDialog2.callback;
                    if (callback != null) {
                        // The callback must be a
                        // PelraLixAddMaterialsActivity.AddMaterialsListener; its activity field
                        // supplies the context for the request.
                        PelraLixAddMaterialsActivity activity = ((PelraLixAddMaterialsActivity.AddMaterialsListener) callback).activity;
                        // Camera and storage permission are asked for in one request; the result
                        // goes to an AddMaterialsPermissionConsumer for the same activity.
                        new PermissionRequester(activity).request("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe(new AddMaterialsPermissionConsumer(activity));
                        return;
                    }
                    return;
                }
                return;
            case 3:
                DHExampleDialog dHExampleDialog3 = this.dialog;
                if (dHExampleDialog3 != null) {
                    z = true;
                }
                if (z) {
                    dHExampleDialog3.dismiss();
                    DHExampleDialog.Callback2 callback2 = dHExampleDialog3.callback;
                    if (callback2 != null) {
                        // Same cast rule as case 2: only an AddMaterialsListener callback reaches
                        // the camera launch.
                        PelraLixAddMaterialsActivity.AddMaterialsListener addMaterialsListener = (PelraLixAddMaterialsActivity.AddMaterialsListener) callback2;
                        // Builds an explicit intent for DHCameraActivity and passes it to the
                        // activity's cameraLauncher with null options.
                        Intent intent = new Intent(addMaterialsListener.activity, DHCameraActivity.class);
                        addMaterialsListener.activity.cameraLauncher.launch(intent, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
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
            setDialog((DHExampleDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
