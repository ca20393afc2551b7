/*
 * Abstract data-binding holder for the "my works" screen, exposing left and right buttons, their
 * button bar, a TabLayout and a ViewPager2. It also keeps an optional MyCompositionActivity.
 * MyCompositionBindingImpl fills the fields and reacts to the button clicks.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvoria.aiface.mine.MyCompositionActivity;

/**
 * 我的作品 <br>
 */
public abstract class MyCompositionBinding extends ViewDataBinding {

  public static final int defaultIndex = 0;

  ///////////////////////////////////////////////////////////////////////////
  // 属性

  // Views
  @NonNull
  public final Button leftButton;
  @NonNull
  public final Button rightButton;
  @NonNull
  public final LinearLayout buttonBar;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 viewPager;

  // 数据
  @Nullable
  public MyCompositionActivity activity;

  //////////////////////////////////////////////////////////////////////////
  // 方法

  public MyCompositionBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      Button leftButton, Button rightButton,
      LinearLayout buttonBar,TabLayout tabLayout, ViewPager2 viewPager) {
    // All five views are stored in the order received. The binding component and root go to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.buttonBar = buttonBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * The implementation stores the activity for its click handler and requests a rebind.
   */
  public abstract void setActivity(@Nullable MyCompositionActivity activity);
}
