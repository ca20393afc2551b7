/*
 * A `RecyclerView` that shows either itself or a separate empty view, depending on whether its
 * adapter has items. An observer registered on the current adapter re-checks the item count on
 * full changes, inserts and removes. `setAdapter` moves the observer from the old adapter to the
 * new one and checks once right away.
 */
package com.talvoria.aiface.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Item-range change and move notifications are not overridden, so they trigger no check;
     * neither changes the item count. With no adapter or no empty view set, nothing is toggled.
     */
    private AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            Adapter adapter = getAdapter();
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    RecyclerViewEmptySupport.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    RecyclerViewEmptySupport.this.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        // Unregistering the observer stops a replaced adapter from toggling visibility later.
        if (oldAdapter != null) {
            try {
                oldAdapter.unregisterAdapterDataObserver(emptyObserver);
            } catch (IllegalStateException ignored) {
                // The old adapter was set without this observer (e.g. via swapAdapter).
            }
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);//注册监听器
        }
        // This runs even for a null adapter, but it only acts once both an adapter and an empty
        // view exist.
        emptyObserver.onChanged();
    }

    public void setEmptyView(View v) {
        // Setting the empty view triggers no check. Its visibility is updated on the next adapter
        // notification or `setAdapter` call.
        emptyView = v;
    }
}
