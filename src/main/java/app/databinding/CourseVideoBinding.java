/*
 * Abstract binding for the course video screen layout. It exposes the back button, a mask view and
 * the video player view, and holds an activity slot that the implementation uses when back is
 * clicked. A static inflate call builds it from the layout.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvoria.aiface.customtemplate.CourseVideoActivity;
import com.talvoria.libbase.view.EmptyControlVideo;

public abstract class CourseVideoBinding extends ViewDataBinding {
    
    public static final int viewId = 0;
    
    /**
     * Written by the implementation's setActivity and read when the back button is clicked; it
     * stays null until then.
     */
    public CourseVideoActivity activity;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final View maskView;

    @NonNull
    public final EmptyControlVideo videoPlayer;

    /**
     * Receives the views in the implementation's slot order and keeps the back button, the mask
     * and the player as fields.
     */
    public CourseVideoBinding(Object bindingComponent, View root, int localFieldCount
        , ImageButton backButton
        , View maskView
        , ConstraintLayout titleLayout
        , TextView titleView
        , EmptyControlVideo videoPlayer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.maskView = maskView;
        this.videoPlayer = videoPlayer;
    }
    
    public abstract void setActivity(@Nullable CourseVideoActivity activity);

    @NonNull
    public static CourseVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must attach getRoot()
        // itself.
        return inflateInternal(inflater, R.layout.activity_course_video, null, false, null);
    }
}
