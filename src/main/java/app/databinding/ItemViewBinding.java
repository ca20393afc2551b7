package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holder with no variables. All fields are set once in the constructor.
 */
public final class ItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout root;

  public ItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
