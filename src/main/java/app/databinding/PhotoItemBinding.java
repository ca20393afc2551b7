/*
 * Plain view binding for a photo item with a FrameLayout root, two ImageFilterView images and two
 * ImageViews. All five views come in through the constructor and are kept as fields. getRoot
 * returns the root for an adapter or parent to attach.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class PhotoItemBinding implements ViewBinding {

  // Views
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ImageFilterView imageLeft;
  @NonNull
  public final ImageFilterView imageRight;
  @NonNull
  public final ImageView imageTop;
  @NonNull
  public final ImageView imageBottom;

  // Region 方法

  public PhotoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView imageLeft, @NonNull ImageFilterView imageRight,
      @NonNull ImageView imageTop, @NonNull ImageView imageBottom) {
    this.rootView = rootView;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout given to the constructor.
    return rootView;
  }

  // Endregion 方法
}
