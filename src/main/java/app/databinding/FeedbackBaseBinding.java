package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base for feedback item bindings. Subclasses pass views taken from their bindings array.
 */
public abstract class FeedbackBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.view.View lineView;
    @NonNull
    public final android.widget.LinearLayout optView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rcyView;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvReplyContent;
    @NonNull
    public final android.widget.TextView tvReplyStatus;
    @NonNull
    public final android.widget.TextView tvReplyTime;
    @NonNull
    public final android.widget.TextView tvTime;

    public FeedbackBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button primaryButton
        , android.widget.Button secondaryButton
        , android.widget.LinearLayout contentView
        , android.view.View lineView
        , android.widget.LinearLayout optView
        , androidx.recyclerview.widget.RecyclerView rcyView
        , android.widget.TextView tvContent
        , android.widget.TextView tvReplyContent
        , android.widget.TextView tvReplyStatus
        , android.widget.TextView tvReplyTime
        , android.widget.TextView tvTime
    ) {
        // The view fields are final and set only here. The argument order decides which view lands
        // in which field. Two Buttons and five TextViews share types, so a swapped argument still
        // compiles.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.lineView = lineView;
        this.optView = optView;
        this.rcyView = rcyView;
        this.tvContent = tvContent;
        this.tvReplyContent = tvReplyContent;
        this.tvReplyStatus = tvReplyStatus;
        this.tvReplyTime = tvReplyTime;
        this.tvTime = tvTime;
    }

    public static final int NO_STATE = 0x0;
}
