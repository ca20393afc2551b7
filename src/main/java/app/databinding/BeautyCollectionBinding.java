package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvoria.aiface.view.BeautyCollectionView;

public final class BeautyCollectionBinding implements i2.a_2 {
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
