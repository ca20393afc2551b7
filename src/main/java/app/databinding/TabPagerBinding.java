/*
 * View-binding holder that pairs a TabLayout with a ViewPager2 under a LinearLayout root, which
 * getRoot returns.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Positional mapping: tabView becomes tabLayout and pagerView becomes viewPager; the
     * constructor itself checks none of them for null.
     */
    public TabPagerBinding(@NonNull LinearLayout rootView,
                            @NonNull TabLayout tabView,
                            @NonNull ViewPager2 pagerView) {
        this.rootView = rootView;
        this.tabLayout = tabView;
        this.viewPager = pagerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
