/*
 * Abstract base for a tip dialog binding. It holds a title, a confirm button, a cover image and
 * two tip texts, plus the AiWorkCompleteDialog that ConverTipDialogBinding's click handlers act
 * on. Subclasses implement setDialog to store that dialog.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.ViewDataBinding;

import app.dialog.AiWorkCompleteDialog;

public abstract class ConverTipBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageFilterView coverView;
    @NonNull
    public final TextView tipsView;
    @NonNull
    public final TextView tipView;
    /**
     * Null until setDialog stores a dialog. While it is null, clicks handled by
     * ConverTipDialogBinding do nothing.
     */
    public AiWorkCompleteDialog dialog;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public ConverTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , Button confirmButton
        , ImageFilterView coverView
        , TextView tipsView
        , TextView tipView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.coverView = coverView;
        this.tipsView = tipsView;
        this.tipView = tipView;
    }

    public abstract void setDialog(@Nullable AiWorkCompleteDialog dialog);
}
