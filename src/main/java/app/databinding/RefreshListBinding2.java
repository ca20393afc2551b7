/*
 * Abstract binding base that holds a refresh layout, its list, an image and an empty-state text
 * view, which a concrete subclass fills through the constructor. It declares no variables and no
 * inflate method, so instances come only from a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class RefreshListBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int ROOT_VIEW_ID = 0;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView emptyView;

    public RefreshListBinding2(Object _bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , androidx.recyclerview.widget.RecyclerView listView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView emptyView
    ) {
        super(_bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

}
