/*
 * Holds a view binding for a layout whose root is an RCRelativeLayout with three ImageViews. The
 * constructor only stores the four references; no bind method is declared, so whoever builds it
 * must find the views first.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.talvoria.libbase.view.rclayout.RCRelativeLayout;


public final class RcRelativeImagesBinding implements ViewBinding {

    @NonNull
    public final RCRelativeLayout rootView;
    @NonNull
    public final ImageView ivFirst;
    @NonNull
    public final ImageView ivSecond;
    @NonNull
    public final ImageView ivThird;

    /**
     * No checks are made here, so the non-null requirement rests on the caller.
     */
    public RcRelativeImagesBinding(@NonNull RCRelativeLayout rootView,
                                    @NonNull ImageView ivFirst, @NonNull ImageView ivSecond,
                                    @NonNull ImageView ivThird) {
        this.rootView = rootView;
        this.ivFirst = ivFirst;
        this.ivSecond = ivSecond;
        this.ivThird = ivThird;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the RCRelativeLayout typed as View, as the ViewBinding interface requires.
        return rootView;
    }

}
