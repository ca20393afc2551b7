/*
 * Binds the picture-cropping screen so that the title acts as a back control and the save button
 * crops and saves the image. The constructor maps fourteen views, passes them to the superclass in
 * its parameter order, and creates two BindingClickListener objects: id 1 for save and id 2 for
 * back. executeBindings attaches them when bit 2 of dirtyFlags is set, and onClick reads the
 * activity set through setActivity on each tap.
 */
package pelralix.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvoria.digitalhumanmodule.ui.activity.CutPictureActivity;
import com.talvoria.digitalhumanmodule.view.CropRatioView;
import com.tyginc.ushowface.R;
import com.yalantis.ucrop.view.UCropView;
import pelralix.callback.CropResultCallback;
import app.callback.BindingClickListener;

public class CutPictureBinding extends CutPictureActivityBase implements BindingClickListener.ClickHandler {

    @Nullable
    public final View.OnClickListener saveListener;
    @Nullable
    public final View.OnClickListener backListener;

    /**
     * Bit 2 means both listeners need attaching. Bit 1 marks an activity change and is not read by
     * executeBindings.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        // Keys are view IDs and values are array slots. crv_image goes to slot 8, which the
        // constructor passes as the mirror control, and crv_rotate goes to slot 7 as the rotate
        // control.
        viewIdMap = new SparseIntArray();

        viewIdMap.put(
                R.id.state_view,
                3);
        viewIdMap.put(
                R.id.ucrop_frame,
                4);
        viewIdMap.put(
                R.id.ucrop,
                5);
        viewIdMap.put(
                R.id.controls_wrapper,
                6);
        viewIdMap.put(
                R.id.crv_rotate,
                7);
        viewIdMap.put(
                R.id.crv_image,
                8);
        viewIdMap.put(
                R.id.crv_9_16,
                9);
        viewIdMap.put(
                R.id.crv_4_3,
                10);
        viewIdMap.put(
                R.id.crv_1_1,
                11);
        viewIdMap.put(
                R.id.crv_3_4,
                12);
        viewIdMap.put(
                R.id.crv_16_9,
                13);
    }

    public CutPictureBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // 14 slots: the root layout, save button and title in slots 0 to 2, plus the eleven IDs
        // listed in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private CutPictureBinding(@Nullable DataBindingComponent bindingComponent,
                              @NonNull View root,
                              Object[] bindings) {
        // Slots follow the superclass's parameter order. For example, slot 6 (controls_wrapper)
        // goes third, and slot 0 (the root RelativeLayout) goes last.
        super(
                bindingComponent,
                root,
                0,
                (TextView) bindings[2],
                (Button) bindings[1],
                (RelativeLayout) bindings[6],
                (CropRatioView) bindings[11],
                (CropRatioView) bindings[13],
                (CropRatioView) bindings[12],
                (CropRatioView) bindings[10],
                (CropRatioView) bindings[9],
                (CropRatioView) bindings[8],
                (CropRatioView) bindings[7],
                (View) bindings[3],
                (UCropView) bindings[5],
                (FrameLayout) bindings[4],
                (RelativeLayout) bindings[0]
        );

        // Only the three views with layout tags of their own are cleared here.
        this.titleText.setTag(null);
        this.saveButton.setTag(null);
        this.controlsWrapper.setTag(null);

        root.setTag(
                R.id.dataBinding,
                this);

        // Id 1 saves the crop and id 2 finishes the activity; onClick switches on these values.
        this.saveListener = new BindingClickListener(
                this,
                1);
        this.backListener = new BindingClickListener(
                this,
                2);

        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }


    @Override
    public final void onClick(int _internalCallbackViewIndex,
                              View _internalCallbackView) {
        // Any index other than 1 or 2 falls through and does nothing.
        if (_internalCallbackViewIndex != 1) {
            if (_internalCallbackViewIndex == 2) {
                Activity activity = this.activity;
                if ((activity != null) ? true : false) {
                    activity.finish();
                }
            }
        } else {
            // Blocks further touches while the crop is being saved
            CutPictureActivity activity = this.activity;
            if ((activity != null) ? true : false) {
                activity.clickMask.setClickable(true);
                // The options menu is rebuilt once the mask is clickable. The crop result then
                // arrives through a CropResultCallback built around the activity.
                activity.supportInvalidateOptionsMenu();
                // Format and quality are read from the activity's fields at the moment of the tap.
                activity.cropImageView.cropAndSaveImage(
                        activity.compressFormat,
                        activity.compressQuality,
                        new CropResultCallback(activity));
            }
        }
    }

    @Override
    public void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // The title receives the back listener and the save button the save listener.
        if ((localDirtyFlags & 2) != 0) {
            this.titleText.setOnClickListener(this.backListener);
            this.saveButton.setOnClickListener(this.saveListener);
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
    public void setActivity(@Nullable CutPictureActivity activity) {
        // The activity is stored before flagging, so the next tap uses it. Property id 2 matches
        // the id that setVariable accepts.
        this.activity = activity;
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
        // Only id 2 is handled. Its value must be a CutPictureActivity or null, otherwise the cast
        // throws.
        if (variableId == 2) {
            setActivity((CutPictureActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
