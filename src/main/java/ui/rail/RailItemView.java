/*
 * Navigation rail item view that keeps NavigationBarItemView's behaviour and supplies its own
 * layout and default icon margin resources. When the parent measures it without a height limit, it
 * grows to the height given in the spec.
 */
package ui.rail;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.android.material.navigation.NavigationBarItemView;
import com.tyginc.ushowface.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RailItemView extends NavigationBarItemView {

  public RailItemView(@NonNull Context context) {
    super(context);
  }

  /**
   * When the height is unspecified, makes the item at least as tall as the size given in the
   * height spec.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int mode = MeasureSpec.getMode(heightMeasureSpec);
    if (mode == MeasureSpec.UNSPECIFIED) {
      // Example: super measures 56 and the spec carries size 80, so the item becomes 80; with spec
      // size 0 it stays at 56.
      int height = MeasureSpec.getSize(heightMeasureSpec);
      height = Math.max(getMeasuredHeight(), height);
      // The width and its state flags from super's pass are kept unchanged.
      setMeasuredDimension(
          getMeasuredWidthAndState(), resolveSizeAndState(height, heightMeasureSpec, 0));
    }
  }

  @Override
  @DimenRes
  public int getItemDefaultMarginResId() {
    return R.dimen.mtrl_navigation_rail_icon_margin;
  }

  @Override
  @LayoutRes
  public int getItemLayoutResId() {
    return R.layout.mtrl_navigation_rail_item;
  }
}
