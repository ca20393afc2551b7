/*
 * Holds the five views of activity_appbar as final fields, set once in the constructor from views
 * it is handed; it looks nothing up itself. getRoot returns rootView.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvoria.libbase.view.ToolbarView;

/**
 * The views of activity_appbar: the root, the container screens fill, the status-bar space and
 * the title bar.
 */
public final class AppbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout baseContainer;
    @NonNull
    public final LinearLayout content;
    /**
     * toolbar is typed as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final ToolbarView toolbarContainer;

    public AppbarBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout baseContainer, @NonNull LinearLayout content,
                         @NonNull View toolbar, @NonNull ToolbarView toolbarContainer) {
        this.rootView = rootView;
        this.baseContainer = baseContainer;
        this.content = content;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
