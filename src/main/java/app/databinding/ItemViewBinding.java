/*
 * Plain view binding for an item layout whose root is a ConstraintLayout holding a cover image,
 * the iv_vip image and a frame container. bind looks up each child by id and either builds the
 * binding or throws with the resource name of the first id it could not find.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVip;

  /**
   * Holds the container_view frame, not the layout root; getRoot returns rootView instead.
   */
  @NonNull
  public final FrameLayout root;

  public ItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.ivCover = imageView1;
    this.ivVip = imageView2;
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ItemViewBinding bind(@NonNull View rootView) {
        // Keeps the id currently being looked up, so that after a break the error names the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below; only a complete
        // set of views reaches the return.
        missingId: {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.container_view;
            FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
            if (containerView == null) {
                break missingId;
            }

            // The passed root is cast to ConstraintLayout, which throws ClassCastException if the
            // view is some other type.
            return new ItemViewBinding((ConstraintLayout) rootView, ivCover, ivVip, containerView);
        }
        // Example: if iv_cover is found but iv_vip is not, id still holds R.id.iv_vip here, and
        // its full resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
