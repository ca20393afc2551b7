/*
 * Abstract base for the activity_main layout binding. It keeps the container, status bar view,
 * fragment and bottom containers and three tab icons as final fields. It holds a HomeViewModel
 * handler and a MainActivity, whose setters are declared for subclasses to implement. getHandler
 * returns the handler field as it stands, which is null until something stores one.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.data.HomeViewModel;
import com.talvoria.aiface.MainActivity;

public abstract class MainBinding2 extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final View statusBarView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final ImageView homeIcon;
    @NonNull
    public final ImageView discoverIcon;
    @NonNull
    public final ImageView profileIcon;
    /**
     * Returned by getHandler, and null until stored.
     */
    public HomeViewModel mHandler;
    public MainActivity activity;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public MainBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , FrameLayout containerLayout
        , View statusBarView
        , FrameLayout fragmentContainer
        , FrameLayout bottomContainer
        , ImageView homeIcon
        , ImageView discoverIcon
        , ImageView profileIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.statusBarView = statusBarView;
        this.fragmentContainer = fragmentContainer;
        this.bottomContainer = bottomContainer;
        this.homeIcon = homeIcon;
        this.discoverIcon = discoverIcon;
        this.profileIcon = profileIcon;
    }

    public abstract void setHandler(@Nullable HomeViewModel handler);

    @Nullable
    public HomeViewModel getHandler() {
        return mHandler;
    }

    public abstract void setActivity(@Nullable MainActivity activity);

    @NonNull
    public static MainBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller adds the root view to
        // a view tree itself. No DataBindingComponent is supplied.
        return inflateInternal(inflater, R.layout.activity_main, null, false, null);
    }
}
