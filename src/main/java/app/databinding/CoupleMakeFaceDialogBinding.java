/*
 * Declares the binding base for the couple make-face dialog layout: close and confirm buttons, two
 * PointCropImageViews, a RecyclerView, two text views and a CoupleMakeFaceDialog variable.
 * Implementations provide setDialog, and inflate builds the layout unattached.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.dialog.CoupleMakeFaceDialog;
import com.talvoria.aiface.view.PointCropImageView;

public abstract class CoupleMakeFaceDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ImageButton btnClose;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final PointCropImageView cropLeft;
    @NonNull
    public final PointCropImageView cropRight;
    @NonNull
    public final RecyclerView rvCouples;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvHint;

    // variables
    public CoupleMakeFaceDialog dialog;

    /**
     * Nine views are accepted by position, but content and tvUnlockAmount get no field here; only
     * the other seven are stored.
     */
    public CoupleMakeFaceDialogBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , ImageButton btnClose
        , Button btnConfirm
        , LinearLayout content
        , PointCropImageView cropLeft
        , PointCropImageView cropRight
        , RecyclerView rvCouples
        , TextView tvTitle
        , TextView tvHint
        , TextView tvUnlockAmount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.rvCouples = rvCouples;
        this.tvTitle = tvTitle;
        this.tvHint = tvHint;
    }
    /**
     * Implementations decide how the dialog is stored and when a rebind is requested.
     */
    public abstract void setDialog(@Nullable CoupleMakeFaceDialog Dialog);

    @NonNull
    public static CoupleMakeFaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses dialog_couple_make_face with no parent and attachToParent false, leaving it to the
        // caller to place the root.
        return inflateInternal(inflater, R.layout.dialog_couple_make_face, null, false, null);
    }
}
