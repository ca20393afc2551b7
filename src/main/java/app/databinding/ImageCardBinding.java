/*
 * Abstract base that keeps four views of a card layout (root frame, content frame, bottom row and
 * close image) and can inflate itself from R.layout.fragment_home.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageCardBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final FrameLayout layoutRoot;

    /**
     * Two of the six view arguments, itemName and ibDown, are accepted but not kept, and ivClose
     * is stored as closeImage.
     */
    public ImageCardBinding(Object component, View rootView, int localFieldCount,
                            FrameLayout layoutRoot, TextView itemName, ImageView ibDown,
                            ImageView ivClose, FrameLayout contentLayout,
                            LinearLayout bottomLayout) {
        super(component, rootView, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.closeImage = ivClose;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Inflated with no parent and attachToParent false, so the returned root is not yet in any
     * view hierarchy.
     */
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.fragment_home, null, false, null);
    }
}
