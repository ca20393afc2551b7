/*
 * Abstract binding for the matting result screen layout. It holds the action and back buttons, an
 * image compare view, the more and share images, a divider and the title text. The
 * implementation's setActivity fills the activity slot, and its click handlers read that slot when
 * a view is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.playmethod.MattingResultActivity;
import com.talvoria.aiface.view.ImgCompareView;

public abstract class MattingResultBinding extends ViewDataBinding {
    
    public static final int viewId = 0;
    
    /**
     * Null until setActivity runs; the implementation's click handlers ignore clicks while it is
     * null.
     */
    public MattingResultActivity activity;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImgCompareView compareView;

    @NonNull
    public final ImageView moreView;


    @NonNull
    public final ImageView shareView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleView;

    /**
     * The argument order follows the implementation's slot casts, so for example the view in slot
     * 9 arrives as compareView.
     */
    public MattingResultBinding(Object bindingComponent, View root, int localFieldCount
        , Button actionButton
        , ImageButton backButton
        , ImgCompareView compareView
        , ImageView coverView
        , ImageView douyinView
        , ImageView moreView
        , ImageView shareView
        , ImageView wechatView
        , View divider
        , ConstraintLayout rootLayout
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.compareView = compareView;
        this.moreView = moreView;
        this.shareView = shareView;
        this.divider = divider;
        this.titleView = titleView;
    }
    
    public abstract void setActivity(@Nullable MattingResultActivity activity);

}
