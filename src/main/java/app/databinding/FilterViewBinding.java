/*
 * View binding for a FrameLayout that holds one ImageFilterView. bind looks up ifv_photo under the
 * given root and wraps the root and that child, throwing at once if the child is missing.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class FilterViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;


    @NonNull

    public final ImageFilterView ifvPhoto;

    public FilterViewBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView ivContent) {
        this.rootView = rootView;
        this.ifvPhoto = ivContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a missing view fall through to the error below, so the success
        // path needs no nesting.
        missingId: {
            id = R.id.ifv_photo;
            ImageFilterView ifvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ifvPhoto == null) {
                break missingId;
            }

            // Casts the root to FrameLayout, so a root of any other type throws
            // ClassCastException.
            return new FilterViewBinding((FrameLayout) rootView, ifvPhoto);
        }
        // getResourceName gives the full package:id/entry name, so the message names the view
        // instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
