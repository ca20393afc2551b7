package pelralix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for one filter item: the filter image, a selection ring and a name label, all under
 * a LinearLayout root.
 */
public final class FilterItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageFilterView ivFilter;
    @NonNull
    public final View selectedRing;
    @NonNull
    public final TextView tvName;

    public FilterItemBinding(@NonNull LinearLayout root, @NonNull ImageFilterView ivFilter,
                             @NonNull View selectedRing, @NonNull TextView tvName) {
        this.root = root;
        this.ivFilter = ivFilter;
        this.selectedRing = selectedRing;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
