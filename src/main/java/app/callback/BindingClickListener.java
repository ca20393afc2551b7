package app.callback;

import android.view.View;

/**
 * The data-binding click callback: a view's click goes to its binding with the id the binding
 * gave that view.
 */
public final class BindingClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int sourceId;

    public BindingClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(sourceId, view);
    }

    public interface ClickHandler {
        void onClick(int sourceId, View view);
    }
}
