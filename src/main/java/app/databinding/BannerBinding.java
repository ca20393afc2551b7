/*
 * Abstract data-binding base for a layout whose views a subclass passes in; the constructor only
 * forwards the binding component, root view and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public abstract class BannerBinding extends ViewDataBinding {
    public BannerBinding(Object _bindingComponent, View _root,
                            int _localFieldCount, Banner banner, ImageView imageView,
                            TabLayout tabLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
