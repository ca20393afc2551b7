/*
 * Typed holder for the main screen's views: a RelativeLayout root with a making area, app bar,
 * head image, list, tabs, tip text and view pager. It has no bind or inflate method, so callers
 * build it with the constructor from views they have already found.
 */
package app.databinding;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aiMakingView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageFilterView ifvHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameters are stored under different names: contentView as aiMakingView, bottomBar as appBar,
   * ivCover as ifvHead, rcyView as recyclerView, tabView as tabLayout, tvTitle as tipsText and
   * vpContainer as viewPager.
   */
  public MainBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout contentView,
      @NonNull AppBarLayout bottomBar, @NonNull ImageFilterView ivCover,
      @NonNull RecyclerView rcyView, @NonNull TabLayout tabView, @NonNull TextView tvTitle,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.aiMakingView = contentView;
    this.appBar = bottomBar;
    this.ifvHead = ivCover;
    this.recyclerView = rcyView;
    this.tabLayout = tabView;
    this.tipsText = tvTitle;
    this.viewPager = vpContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
