/*
 * Gives typed access to an image grid item with choose, cover, model and play views under a
 * ConstraintLayout root. bind looks up each child by id in a fixed order. It either builds the
 * holder or throws a NullPointerException naming the first id not found.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tyginc.ushowface.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final ImageView playImage;

  /**
   * chooseImage, coverImage and playImage are kept as fields, and the root is exposed through
   * rootLayout and getRoot.
   */
  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChoose,
      @NonNull ImageFilterView ivCover, @NonNull ImageView ivModel,
      @NonNull ImageView ivPlay) {
    this.rootLayout = rootView;
    this.chooseImage = ivChoose;
    this.coverImage = ivCover;
    this.playImage = ivPlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order choose, cover, model, play, and id holds the id being searched. The
    // message therefore names the first missing view; for example, if iv_cover and iv_play are
    // both absent, it names iv_cover.
    missingId: {
      id = R.id.iv_choose;
      ImageView ivChoose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageFilterView ivCover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // iv_model must exist for bind to succeed.
      id = R.id.iv_model;
      ImageView ivModel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ImageItemBinding((ConstraintLayout) rootView, ivChoose, ivCover, ivModel, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
