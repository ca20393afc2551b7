/*
 * View-binding holder for a ConstraintLayout with a left frame, a background image and a right
 * frame. bind looks each child up by id and builds the holder, or throws with the first id it
 * could not find.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final FrameLayout videoContainerFl;

  public FrameImageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull ImageView imgBg, @NonNull FrameLayout flRight) {
    this.rootView = rootView;
    // flLeft becomes leftFrame, imgBg imageView and flRight videoContainerFl.
    this.leftFrame = flLeft;
    this.imageView = imgBg;
    this.videoContainerFl = flRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of the labeled block leaves
        // id naming the missing view. For example, it holds image_view if the left frame is found
        // but the image is not.
        missingId: {
            id = R.id.left_frame;
            FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.video_container_fl;
            FrameLayout videoContainerFl = ViewBindings.findChildViewById(rootView, id);
            if (videoContainerFl == null) {
                break missingId;
            }

            // The cast requires rootView to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new FrameImageBinding((ConstraintLayout) rootView, leftFrame, imageView, videoContainerFl);
        }
        // Reached only through a break, and reports the resource name of the view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
