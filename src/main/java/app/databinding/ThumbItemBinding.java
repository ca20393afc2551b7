/*
 * Plain view binding for a thumbnail item with a FrameLayout root, an ImageFilterView and two
 * ImageViews. The constructor keeps each view it receives as a field, and getRoot returns the root
 * for attaching.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class ThumbItemBinding implements ViewBinding {

  // Views
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ImageFilterView imageFilter;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final ImageView imageBadge;

  // Region 方法

  public ThumbItemBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView imageFilter,
      @NonNull ImageView imageView, @NonNull ImageView imageBadge) {
    this.rootView = rootView;
    this.imageFilter = imageFilter;
    this.imageView = imageView;
    this.imageBadge = imageBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root passed in, so adapters attach exactly that FrameLayout.
    return rootView;
  }

  // Endregion 方法
}
