/*
 * Holds typed references to a filter list item's root LinearLayout, its ImageFilterView, a View
 * stored as divider and a TextView label. getRoot returns the root so callers can attach it to a
 * parent.
 */
package pelralix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageFilterView filterImage;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView label;

    /**
     * Arguments are stored by position, so the selectedRing argument is kept in the divider field.
     */
    public FilterItemBinding(@NonNull LinearLayout root, @NonNull ImageFilterView ivFilter,
                             @NonNull View selectedRing, @NonNull TextView tvName) {
        this.root = root;
        this.filterImage = ivFilter;
        this.divider = selectedRing;
        this.label = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
