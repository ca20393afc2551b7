package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout with left and right frames around a background image. getRoot returns
 * the ConstraintLayout.
 */
public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flLeft;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final FrameLayout flRight;

  public FrameImageBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flLeft,
      @NonNull ImageView imgBg, @NonNull FrameLayout flRight) {
    this.rootView = rootView;
    this.flLeft = flLeft;
    this.imgBg = imgBg;
    this.flRight = flRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
