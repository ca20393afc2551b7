/*
 * Scroll listener that hides the hint icon mIvIcon3 on the add-materials screen once scrolling
 * stops.
 */
package pelralix.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

public class HideOnScrollListener extends RecyclerView.OnScrollListener {
    public final PelraLixAddMaterialsActivity activity;

    public HideOnScrollListener(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state hides it; dragging and settling leave it as is, so the icon
        // disappears when a scroll ends, not while it runs.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.binding.mIvIcon3.setVisibility(View.GONE);
        }
    }
}
