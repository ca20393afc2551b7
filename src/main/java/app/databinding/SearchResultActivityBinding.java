/*
 * Declares the binding base for the search result activity layout: back and search buttons, the
 * search field, a clear icon, two index images, a state container and state view, cancel and
 * result-count text views, and a SearchResultActivity variable. Implementations provide
 * setActivity, and the constructor receives the views by position.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.home.SearchResultActivity;

public abstract class SearchResultActivityBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;

    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnSearch;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivIndex1;
    @NonNull
    public final ImageView ivIndex2;
    @NonNull
    public final FrameLayout stateContainer;
    @NonNull
    public final View viewState;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvResultCount;

    // variables
    public SearchResultActivity activity;

    /**
     * Eleven views are accepted, but homeResultView gets no field; the other ten are stored.
     */
    public SearchResultActivityBinding(Object _bindingComponent
        , View _root
        , int _localFieldCount
        , ImageButton btnBack
        , Button btnSearch
        , EditText etSearch
        , RelativeLayout homeResultView
        , ImageView ivClear
        , ImageView ivIndex1
        , ImageView ivIndex2
        , FrameLayout stateContainer
        , View viewState
        , TextView tvCancel
        , TextView tvResultCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnSearch = btnSearch;
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivIndex1 = ivIndex1;
        this.ivIndex2 = ivIndex2;
        // stateContainer and viewState are both stored, one as a FrameLayout and one as a plain
        // View.
        this.stateContainer = stateContainer;
        this.viewState = viewState;
        this.tvCancel = tvCancel;
        this.tvResultCount = tvResultCount;
    }
    /**
     * Implementations store the activity and schedule the rebind that wires the click listeners.
     */
    public abstract void setActivity(@Nullable SearchResultActivity Activity);
}
