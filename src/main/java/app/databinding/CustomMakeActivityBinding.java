/*
 * Abstract base for the custom-make screen binding. It keeps a close button, the photo result
 * image and a status view, holds the activity that a subclass stores through setActivity, and
 * inflates its layout detached from any parent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.customtemplate.CustomMakeActivity;

public abstract class CustomMakeActivityBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public CustomMakeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , ImageView ivTakePhotoResult
        , View statusView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        // The ivTakePhotoResult argument is exposed as photoView.
        this.photoView = ivTakePhotoResult;
        this.statusView = statusView;
    }

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final View statusView;

    /**
     * Stays null until setActivity runs; the concrete binding reads it when the close button is
     * clicked.
     */
    public CustomMakeActivity mActivity;

    public abstract void setActivity(@Nullable CustomMakeActivity activity);

    @NonNull
    public static CustomMakeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attach false, the caller must add the returned root to a window
        // or view itself.
        return inflateInternal(inflater, R.layout.activity_custom_make, null, false, null);
    }
}
