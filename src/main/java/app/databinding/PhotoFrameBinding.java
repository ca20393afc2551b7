package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

/**
 * View binding for the photo frame. getRoot() returns the frame passed in.
 */
public final class PhotoFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PhotoFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView ivImage) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
