/*
 * View-binding holder whose constructor takes a LinearLayout root and five child views; getRoot
 * returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LinearLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCheck,
      @NonNull LinearLayout llItemVip, @NonNull ImageView tvItemIcon,
      @NonNull TextView tvItemDescription, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
