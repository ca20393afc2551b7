/*
 * Abstract data-binding holder for the style-list screen, exposing the back and more buttons, the
 * style RecyclerView, the cover image, a divider and title and subtitle texts. It also keeps an
 * optional StyleListActivity. The app bar, header layout and toolbar are accepted by the
 * constructor but not stored. A subclass implements setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.talvoria.aiface.home.StyleListActivity;
import com.talvoria.libbase.view.rclayout.RCImageView;

/**
 * 风格列表 <br>
 */
public abstract class StyleListBinding extends ViewDataBinding {

  public static final int defaultIndex = 0;

  ///////////////////////////////////////////////////////////////////////////
  // 属性

  // Views
  @NonNull
  public final ImageButton backButton;
  @NonNull
  public final ImageButton moreButton;
  @NonNull
  public final RecyclerView styleList;
  @NonNull
  public final RCImageView coverImage;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  // 数据
  @Nullable
  public StyleListActivity activity;

  ///////////////////////////////////////////////////////////////////////////
  // 方法

  public StyleListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout,
      ImageButton backButton, ImageButton moreButton, RecyclerView styleList, RCImageView coverImage, View divider,
      RelativeLayout headLayout, Toolbar toolbar, TextView titleText, TextView subtitleText) {
    // Seven of the twelve views become public final fields. The app bar, header and toolbar are
    // dropped after the call.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.moreButton = moreButton;
    this.styleList = styleList;
    this.coverImage = coverImage;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * The implementing class stores the activity and decides which bindings to refresh.
   */
  public abstract void setActivity(@Nullable StyleListActivity activity);
}
