/*
 * Declares the binding base for the matting activity layout: start and more buttons, an
 * ImgCompareView, before and after images, a divider, a title and a MattingActivity variable.
 * Implementations supply setActivity, and inflate creates the layout unattached.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.playmethod.MattingActivity;
import com.talvoria.aiface.view.ImgCompareView;

public abstract class MattingActivityBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final Button btnStart;
    @NonNull
    public final ImageButton btnMore;
    @NonNull
    public final ImgCompareView imgCompare;
    @NonNull
    public final ImageView ivBefore;
    @NonNull
    public final ImageView ivAfter;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final TextView tvTitle;

    // variables
    public MattingActivity activity;

    /**
     * Eleven views arrive by position, but ivBorder, ivResultFrame, ivBackground and clCompare are
     * not stored; only seven fields are set, so those four are reachable only through the view
     * tree.
     */
    public MattingActivityBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , Button btnStart
        , ImageButton btnMore
        , ImgCompareView imgCompare
        , ImageView ivBorder
        , ImageView ivResultFrame
        , ImageView ivBefore
        , ImageView ivAfter
        , ImageView ivBackground
        , View viewDivider
        , ConstraintLayout clCompare
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.btnMore = btnMore;
        this.imgCompare = imgCompare;
        this.ivBefore = ivBefore;
        this.ivAfter = ivAfter;
        this.viewDivider = viewDivider;
        this.tvTitle = tvTitle;
    }
    /**
     * Implementations store the activity and request a rebind as their bindings need.
     */
    public abstract void setActivity(@Nullable MattingActivity Activity);

    @NonNull
    public static MattingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses activity_matting with no parent and attachToParent false; the caller must attach
        // the returned root.
        return inflateInternal(inflater, R.layout.activity_matting, null, false, null);
    }
}
