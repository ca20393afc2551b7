/*
 * Abstract binding for the photo example dialog layout, holding its buttons, preview image and two
 * text views, plus the PhotoExampleDialog that subclasses bind through setDialog. inflate builds a
 * concrete binding from the dialog_photo_example layout with no parent, so the caller must attach
 * the root.
 */
package app.databinding;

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

import com.talvoria.aiface.dialog.PhotoExampleDialog;

public abstract class PhotoExampleDialogBase extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descriptionText;
    public PhotoExampleDialog dialog;

    /**
     * Views are stored by position. close, retry, exit and ignore become closeButton,
     * confirmButton, cancelButton and retryButton, in that order. exampleImage becomes
     * previewImage, and title and message become titleText and descriptionText.
     */
    public PhotoExampleDialogBase(Object bindingComponent, View root, int localFieldCount, ImageButton close, Button retry, Button exit,
                                  Button ignore, ImageView exampleImage, ImageView morePhotosText, TextView title, TextView message,
                                  TextView retryText, TextView exitText, TextView ignoreText) {
        super(bindingComponent, root, localFieldCount);

        this.closeButton = close;
        this.confirmButton = retry;
        this.cancelButton = exit;
        this.retryButton = ignore;
        this.previewImage = exampleImage;
        this.titleText = title;
        this.descriptionText = message;
    }

    public abstract void setDialog(@Nullable PhotoExampleDialog dialog);

    /**
     * A null parent with attach set to false returns an unattached root. The trailing null leaves
     * the binding component unset.
     */
    @NonNull
    public static PhotoExampleDialogBase inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.dialog_photo_example, null, false, null);
    }
}
