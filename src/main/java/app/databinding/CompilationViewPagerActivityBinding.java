/*
 * Declares the binding base for the compilation view-pager activity layout: six view references,
 * an activity variable and an inflate factory. Implementations supply setActivity, and the
 * constructor takes the views by position, so callers must pass them in the declared order.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.aiface.home.CompilationViewPagerActivity;

public abstract class CompilationViewPagerActivityBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final Button btnTab;
    @NonNull
    public final ImageButton btnPrev;
    @NonNull
    public final ImageButton btnNext;
    @NonNull
    public final RecyclerView rvPages;
    @NonNull
    public final View viewIndicator;
    @NonNull
    public final TextView tvPage;

    // variables
    public CompilationViewPagerActivity activity;

    public CompilationViewPagerActivityBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , Button btnTab
        , ImageButton btnPrev
        , ImageButton btnNext
        , RecyclerView rvPages
        , View viewIndicator
        , TextView tvPage
        ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTab = btnTab;
        this.btnPrev = btnPrev;
        this.btnNext = btnNext;
        this.rvPages = rvPages;
        this.viewIndicator = viewIndicator;
        this.tvPage = tvPage;
    }
    /**
     * Implementations store the activity and schedule whatever rebinding its expressions need.
     */
    public abstract void setActivity(@Nullable CompilationViewPagerActivity Activity);

    @NonNull
    public static CompilationViewPagerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates activity_compilation_viewpager with no parent and attachToParent false, so the
        // caller must add the returned root to a window or container itself; the last null means
        // no DataBindingComponent.
        return inflateInternal(inflater, R.layout.activity_compilation_viewpager, null, false, null);
    }
}
