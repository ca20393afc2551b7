package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Insets a horizontal strip of {@code count} frames by {@code sidePadding} px before the first and
 * after the last, so the strip's ends can sit under the trim handles.
 */
public class TimelineItemDecoration extends RecyclerView.ItemDecoration {
    private final int sidePadding;
    private final int count;

    public TimelineItemDecoration(int sidePadding, int count) {
        this.sidePadding = sidePadding;
        this.count = count;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.left = sidePadding;
        }
        if (position == count - 1) {
            outRect.right = sidePadding;
        }
    }
}
