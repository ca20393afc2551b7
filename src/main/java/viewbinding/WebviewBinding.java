/*
 * Holds four views of activity_webview, set once in the constructor from views it is handed;
 * getRoot returns rootView. It has the same shape as AppbarBinding without the content layout.
 */
package viewbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvoria.libbase.view.ToolbarView;

/**
 * The views of activity_webview: the root, the container the page goes in, the status-bar space
 * and the title bar.
 */
public final class WebviewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final FrameLayout baseContainer;
    /**
     * toolbar is a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View toolbar;
    @NonNull
    public final ToolbarView toolbarContainer;

    public WebviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout baseContainer, @NonNull View toolbar,
                          @NonNull ToolbarView toolbarContainer) {
        this.rootView = rootView;
        this.baseContainer = baseContainer;
        this.toolbar = toolbar;
        this.toolbarContainer = toolbarContainer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
