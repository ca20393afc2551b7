package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;


/**
 * A view holder that keeps only the FrameLayout root. The textView argument is not stored.
 */
public final class FrameLayoutBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
