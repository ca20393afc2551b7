/*
 * Abstract binding for the photo example dialog layout. It keeps the close, confirm and cancel
 * buttons plus the DHExampleDialog whose callback a subclass invokes on clicks. Its inflate method
 * creates the binding from dialog_dh_photo_example with no parent.
 */
package pelralix.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.digitalhumanmodule.ui.dialog.DHExampleDialog;

public abstract class DialogExampleBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    public DHExampleDialog dialog;
    public static final int ROOT_INDEX = 0;

    public abstract void setDialog(@Nullable DHExampleDialog dialog);

    /**
     * Parameter order differs from the field order, with confirm passed before cancel. Only the
     * three buttons are stored; the image and text views are accepted and dropped.
     */
    public DialogExampleBinding(Object bindingComponent, View root, int i, ImageButton closeButton, Button confirmButton, Button cancelButton, ImageView ivError, ImageView ivExamplePic, TextView tvAddOneFace, TextView tvDeleteTips, TextView tvErrorLabel, TextView tvFontLabel, TextView tvTitle) {
        super(bindingComponent, root, i);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static DialogExampleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_dh_photo_example, null, false, null);
    }
}
