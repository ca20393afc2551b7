/*
 * View-binding holder for a card whose root is a ConstraintLayout, exposing a button, an image
 * view and a text view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  public ConstraintCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRight,
      @NonNull ImageFilterView imgLeft, @NonNull ImageView imgHint, @NonNull ImageView imgRight,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    // Fields are filled by position: btnRight becomes button, imgHint imageView and tvHint
    // titleText.
    this.button = btnRight;
    this.imageView = imgHint;
    this.titleText = tvHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout passed to the constructor.
    return rootView;
  }
}
