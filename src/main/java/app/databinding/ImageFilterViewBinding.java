/*
 * View-binding holder for a layout whose root is a FrameLayout; getRoot hands that frame back to
 * whoever inflates and attaches the layout.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ImageFilterViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  public ImageFilterViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageFilterView ivPicture) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
