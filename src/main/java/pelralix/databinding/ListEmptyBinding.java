/*
 * Abstract binding for a pull-to-refresh list layout: a SmartRefreshLayout wrapping a
 * RecyclerView, plus a text view for the empty state. All three are exposed as final fields, and
 * the binding has no data variable.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ListEmptyBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    public static final int ROOT_INDEX = 0;

    /**
     * The argument order is recycler, refresh layout, text, which differs from the field
     * declaration order.
     */
    public ListEmptyBinding(Object bindingComponent, View root, int i, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView textView) {
        super(bindingComponent, root, i);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyText = textView;
    }
}
