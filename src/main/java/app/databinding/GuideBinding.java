/*
 * Abstract data-binding base for an intro screen that keeps an agreement checkbox, a video view, a
 * close button, a frame, a divider and a skip label as final fields. A GuideActivity reference is
 * left for setGuideActivity, implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.guide.GuideActivity;
import com.talvoria.libbase.view.EmptyControlVideo;

public abstract class GuideBinding extends ViewDataBinding {

    /**
     * Not final and never assigned in this class, so it reads null until something writes it, such
     * as a setGuideActivity implementation.
     */
    public GuideActivity guideActivity;
    @NonNull
    public final CheckBox agreeBox;
    @NonNull
    public final EmptyControlVideo guideVideo;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final FrameLayout makeFaceFrame;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView skipView;

    /**
     * Abstract; the annotation allows null, which an implementation has to accept.
     */
    public abstract void setGuideActivity(@Nullable GuideActivity guideActivity);

    /**
     * Positional: frame becomes makeFaceFrame, view becomes divider, and the last argument,
     * videoView, becomes guideVideo.
     */
    public GuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           CheckBox agreeBox, ImageButton closeButton, FrameLayout frame,
                           View view, TextView skipView, EmptyControlVideo videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeBox = agreeBox;
        this.guideVideo = videoView;
        this.closeButton = closeButton;
        this.divider = view;
        this.makeFaceFrame = frame;
        this.skipView = skipView;
    }

    public static final int layoutId = 0;
}
