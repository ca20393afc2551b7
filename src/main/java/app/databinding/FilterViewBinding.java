package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * View-binding holder whose root is a FrameLayout. getRoot returns the view given to the
 * constructor.
 */
public final class FilterViewBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public FilterViewBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView ivContent) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
