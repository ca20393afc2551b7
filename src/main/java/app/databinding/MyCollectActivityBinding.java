/*
 * Abstract base for the collection screen binding. It holds left and right text actions, an
 * options bar, a TabLayout with a ViewPager2, and the MyCollectActivity that subclasses store
 * through setActivity.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talvoria.aiface.mine.MyCollectActivity;

public abstract class MyCollectActivityBinding extends ViewDataBinding {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public MyCollectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView leftText
        , TextView rightText
        , RelativeLayout optView
        , TabLayout tablayout
        , ViewPager2 viewpager2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftText = leftText;
        this.rightText = rightText;
        this.optView = optView;
        this.tabLayout = tablayout;
        // The ViewPager2 argument is exposed as viewPager and the TabLayout as tabLayout.
        this.viewPager = viewpager2;
    }

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final RelativeLayout optView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * MyCollectBinding's click handler reads this when a click happens; it stays null until
     * setActivity runs.
     */
    public MyCollectActivity mActivity;

    public abstract void setActivity(@Nullable MyCollectActivity activity);

}
