/*
 * Abstract binding for the AI result screen. It holds back, home and save buttons, the GlVideoView
 * and its frame, a cover image, a play icon and a status view, plus the DHAIMakeResultActivity
 * that subclasses set through setActivity. inflate builds a binding from
 * activity_dh_ai_make_result without attaching it to a parent.
 */
package pelralix.databinding;

import com.tyginc.ushowface.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.marvhong.videoeffect.GlVideoView;
import com.talvoria.digitalhumanmodule.ui.activity.DHAIMakeResultActivity;

public abstract class DHAIMakeResultActivityBase extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton homeButton;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final GlVideoView videoView;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final FrameLayout surfaceLayout;
    @NonNull
    public final View statusView;

    public DHAIMakeResultActivity activity;


    /**
     * Parameters map by position. ignore becomes saveButton, surfaceView becomes videoView,
     * preview becomes coverImage, play becomes playIcon, entry becomes surfaceLayout and overlay
     * becomes statusView. i is passed to ViewDataBinding as the observable field count.
     */
    public DHAIMakeResultActivityBase(Object bindingComponent, View root, int i,
                                      ImageButton back, ImageButton home, Button ignore,
                                      GlVideoView surfaceView, ImageView preview, ImageView play,
                                      FrameLayout entry, View overlay) {
        super(bindingComponent, root, i);

        this.backButton = back;
        this.homeButton = home;
        this.saveButton = ignore;
        this.videoView = surfaceView;
        this.coverImage = preview;
        this.playIcon = play;
        this.surfaceLayout = entry;
        this.statusView = overlay;
    }


    public abstract void setActivity(@Nullable DHAIMakeResultActivity activity);

    @NonNull
    public static DHAIMakeResultActivityBase inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false returns a detached root.
        return inflateInternal(inflater, R.layout.activity_dh_ai_make_result, null, false, null);
    }
}
