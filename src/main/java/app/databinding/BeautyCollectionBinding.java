package app.databinding;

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
}
