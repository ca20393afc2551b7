/*
 * Wraps an inflated portray_works_list_item whose root is a FrameLayout, holding its picture view
 * and check-mark view. bind looks up each child by id in turn and builds the binding only when
 * both are found.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tyginc.ushowface.R;

/**
 * View binding of portray_works_list_item: the work's picture and its check mark.
 */
public final class PortrayWorksListItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ifvConver;

  @NonNull
  public final ImageView ivChoose;

  public PortrayWorksListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageFilterView ifvConver, @NonNull ImageView ivChoose) {
    this.rootView = rootView;
    this.ifvConver = ifvConver;
    this.ivChoose = ivChoose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortrayWorksListItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, if a view is missing, the thrown message names
    // the id that failed; a layout lacking iv_choose reports that id.
    int id = R.id.ifv_conver;
    ImageFilterView ifvConver = ViewBindings.findChildViewById(rootView, id);
    if (ifvConver != null) {
      id = R.id.iv_choose;
      ImageView ivChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivChoose != null) {
        // The cast throws ClassCastException if the root view is not a FrameLayout.
        return new PortrayWorksListItemBinding((FrameLayout) rootView, ifvConver, ivChoose);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
