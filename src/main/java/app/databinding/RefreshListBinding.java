/*
 * Abstract base for the fragment_play layout binding. It keeps a back button, an avatar, a
 * RecyclerView, a SmartRefreshLayout, a divider, a content FrameLayout and one text view as final
 * fields. It declares no variable setters. inflate takes an optional parent and an attach flag.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView emptyView;

    static {
        // No observable local fields are tracked.
        LOCAL_FIELD_COUNT = 0;
    }

    public RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout titleLayout
        , ImageButton backButton
        , ImageView logoView
        , ImageView avatarView
        , ImageView badgeView
        , RecyclerView recyclerView
        , SmartRefreshLayout refreshLayout
        , View divider
        , FrameLayout contentLayout
        , TextView titleView
        , TextView subtitleView
        , TextView footerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.avatarView = avatarView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.divider = divider;
        this.contentLayout = contentLayout;
        // emptyView holds the argument passed in the titleView position.
        this.emptyView = titleView;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Unlike the other inflate methods here, this one passes the caller's parent and attach
        // flag through. With a parent and attachToRoot false, the parent supplies layout params
        // but the caller still adds the view. No DataBindingComponent is supplied.
        return inflateInternal(inflater, R.layout.fragment_play, root, attachToRoot, null);
    }
}
