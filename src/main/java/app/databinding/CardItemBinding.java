/*
 * Plain view binding for a card list item, holding the root ConstraintLayout, a selection icon and
 * a cover image. getRoot hands back the root, which is the view an adapter or parent attaches.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardItemBinding implements ViewBinding {

  // Views
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivChoose;
  @NonNull
  public final ImageFilterView ivCover;

  // Region 方法

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageFilterView imageFilter, @NonNull ImageView imageVip) {
    // The fourth constructor argument is accepted but not kept, so only three views are reachable
    // from this holder.
    this.rootView = rootView;
    this.ivChoose = imageView;
    this.ivCover = imageFilter;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout passed to the constructor, never a new view.
    return rootView;
  }

  // Endregion 方法
}
