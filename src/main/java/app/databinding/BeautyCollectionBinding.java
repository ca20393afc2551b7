/*
 * Holds the single required collection view inside a FrameLayout root; bind finds it by id and
 * throws a NullPointerException naming the id if it is absent.
 */
package app.databinding;

import com.tyginc.ushowface.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvoria.aiface.view.BeautyCollectionView;

public final class BeautyCollectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BeautyCollectionView collectionView;

  public BeautyCollectionBinding(@NonNull FrameLayout rootView,
      @NonNull BeautyCollectionView collectionView) {
    this.rootView = rootView;
    this.collectionView = collectionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static BeautyCollectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.collection_view;
            // findChildViewById is generic, so no cast is written. A view with this id but a
            // different class fails with ClassCastException on assignment.
            BeautyCollectionView collectionView = ViewBindings.findChildViewById(rootView, id);
            if (collectionView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a FrameLayout throws
            // ClassCastException.
            return new BeautyCollectionBinding((FrameLayout) rootView, collectionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
