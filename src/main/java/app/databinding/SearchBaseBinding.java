/*
 * Abstract binding base for the search screen. It keeps the activity reference and eight of the
 * search layout's views, leaving setActivity and the click wiring to a subclass. inflate builds a
 * concrete binding from the search layout with no parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvoria.aiface.home.SearchActivity;

public abstract class SearchBaseBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Index of the root in the bindings array; SearchBinding casts slot 0 to its root
     * LinearLayout.
     */
    public static final int ROOT_VIEW_ID = 0;
    /**
     * Public plain field. The subclass's setActivity writes it and the click handlers read it when
     * fired, so a null value makes them do nothing.
     */
    public SearchActivity activity;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.Button searchButton;
    @NonNull
    public final android.widget.EditText searchEdit;
    @NonNull
    public final me.gujun.android.taggroup.TagGroup historyTagGroup;
    @NonNull
    public final me.gujun.android.taggroup.TagGroup hotTagGroup;
    @NonNull
    public final android.view.View stateView;
    @NonNull
    public final android.widget.TextView refreshHotView;
    @NonNull
    public final android.widget.TextView clearHistoryView;

    /**
     * Parameter order must match the argument order in SearchBinding's constructor call. Both tag
     * groups, and several text views, share a type, so a swap would still compile.
     */
    public SearchBaseBinding(Object _bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton backButton
        , android.widget.Button searchButton
        , android.widget.EditText searchEdit
        , me.gujun.android.taggroup.TagGroup historyTagGroup
        , androidx.constraintlayout.widget.ConstraintLayout mhotHistoryView
        , me.gujun.android.taggroup.TagGroup hotTagGroup
        , android.view.View stateView
        , android.widget.TextView refreshHotView
        , android.widget.TextView clearHistoryView
        , android.widget.TextView tvHistory
        , android.widget.TextView tvHot
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.searchButton = searchButton;
        this.searchEdit = searchEdit;
        this.historyTagGroup = historyTagGroup;
        this.hotTagGroup = hotTagGroup;
        this.stateView = stateView;
        this.refreshHotView = refreshHotView;
        this.clearHistoryView = clearHistoryView;
    }

    public abstract void setActivity(@Nullable SearchActivity Activity);

    @NonNull
    public static SearchBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.activity_search, null, false, null);
    }
}
