/*
 * Abstract base for bindings whose only kept view is a RecyclerView, such as FrameRecyclerBinding,
 * which fills it from slot 1. No observable local fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
