/*
 * Abstract holder for a feedback item layout. It stores the two buttons, divider, option row and
 * list, plus text views for the feedback, its reply, the reply status and the times. It declares
 * no variables; subclasses such as FeedbackItemBinding map views into the constructor and handle
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FeedbackBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final android.widget.LinearLayout optionsLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView contentView;
    @NonNull
    public final android.widget.TextView replyContentView;
    @NonNull
    public final android.widget.TextView replyStatusView;
    @NonNull
    public final android.widget.TextView replyTimeView;
    @NonNull
    public final android.widget.TextView timeView;

    /**
     * Arguments are renamed when stored: lineView becomes dividerView, optView becomes
     * optionsLayout, rcyView becomes recyclerView, and each tv-prefixed text view loses its
     * prefix.
     */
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
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.dividerView = lineView;
        this.optionsLayout = optView;
        this.recyclerView = rcyView;
        // The contentView field holds the TextView passed as tvContent, not the LinearLayout
        // passed as contentView.
        this.contentView = tvContent;
        this.replyContentView = tvReplyContent;
        this.replyStatusView = tvReplyStatus;
        this.replyTimeView = tvReplyTime;
        this.timeView = tvTime;
    }

    public static final int NO_STATE = 0x0;
}
