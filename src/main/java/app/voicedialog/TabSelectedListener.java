/*
 * Moves the pager to follow a tapped tab, while PageChangeListener moves the tab styling to follow
 * the pager. Together they keep both directions in sync.
 */
package app.voicedialog;

import com.google.android.material.tabs.TabLayout;

/**
 * Forwards tab selection to the view pager. Unselect and reselect do nothing.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final VoiceSearchFragment fragment;

    public TabSelectedListener(VoiceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.binding.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
