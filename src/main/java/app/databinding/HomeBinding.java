/*
 * Abstract base that keeps the home layout's frame, two side panels, list, pull-to-refresh
 * container and four text views, while a subclass stores the CustomTemplateFragment passed to
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ixvenex.CustomTemplateFragment;

/**
 * Base for the home layout binding. It holds the views passed in by the subclass, which also
 * supplies setViewModel.
 */
public abstract class HomeBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    /**
     * viewModel is a plain field with no change notification here.
     */
    public CustomTemplateFragment viewModel;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView footerText;

    /**
     * Only four of the seven TextView parameters are kept, and they are matched by position rather
     * than by name: titleText gets subtitle, subtitleText gets tvLegalNotice, contentText gets
     * title and footerText gets textView. label1, label2 and label3 are accepted but not stored,
     * so a caller must still pass all seven in this exact order.
     */
    public HomeBinding(Object component, View root, int localFieldCount, FrameLayout frameLayout,
                       RelativeLayout leftPanel, RelativeLayout rightPanel, RecyclerView recyclerView,
                       SmartRefreshLayout refreshLayout, TextView subtitle, TextView tvLegalNotice,
                       TextView title, TextView label1, TextView textView, TextView label2,
                       TextView label3) {
        super(component, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = subtitle;
        this.subtitleText = tvLegalNotice;
        this.contentText = title;
        this.footerText = textView;
    }

    /**
     * The base only declares this setter; a subclass implements it to fill viewModel.
     */
    public abstract void setViewModel(@Nullable CustomTemplateFragment viewModel);
}
