/*
 * Wraps a FrameLayout root holding one required ImageFilterView. bind finds it by the ifv_conver
 * id and throws a NullPointerException naming that id when it is absent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class PhotoFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageFilterView ifvConver;

  /**
   * The ivImage argument is stored as ifvConver.
   */
  public PhotoFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageFilterView ivImage) {
    this.rootView = rootView;
    this.ifvConver = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static PhotoFrameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ifv_conver;
            ImageFilterView ifvConver = ViewBindings.findChildViewById(rootView, id);
            if (ifvConver == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here rather than the
            // missing-id exception.
            return new PhotoFrameBinding((FrameLayout) rootView, ifvConver);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
