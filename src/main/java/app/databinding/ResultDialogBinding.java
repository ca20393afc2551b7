/*
 * Abstract data-binding base for a result dialog that keeps a save button, a close image and four
 * other images as final fields, plus an AiResultSaveDialog variable that subclasses set through
 * setDialog and getDialog reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.dialog.AiResultSaveDialog;

public abstract class ResultDialogBinding extends ViewDataBinding {

    /**
     * Null until setDialog or another writer assigns it; ResultActionsBinding reads it on each
     * click.
     */
    public AiResultSaveDialog resultDialog;
    @NonNull
    public final ImageView imageFive;
    @NonNull
    public final ImageView imageFour;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageOne;

    public abstract void setDialog(@Nullable AiResultSaveDialog resultDialog);

    /**
     * Returns the field directly, so it is null before any setDialog call.
     */
    @Nullable
    public AiResultSaveDialog getDialog() {
        return resultDialog;
    }

    /**
     * Positional: imageView2, imageView3 and imageView4 become imageThree, imageFour and imageFive,
     * so the caller's argument order decides which view each field holds.
     */
    public ResultDialogBinding(Object _bindingComponent, View _root,
                                                         int _localFieldCount, Button saveButton, ImageView imageOne,
                                                         ImageView closeImage, ImageView imageView2, ImageView imageView3,
                                                         ImageView imageView4, TextView titleView) {
        // saveButton, imageOne and closeImage keep their parameter names; ResultActionsBinding
        // fills them from slots 1, 7 and 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        this.imageThree = imageView2;
        this.imageFive = imageView4;
        this.saveButton = saveButton;
        this.imageFour = imageView3;
        this.closeImage = closeImage;
    }

    public static final int layoutId = 0;
}
