/*
 * Restyles the fragment's tabs whenever the pager selects a new page, using the title list
 * captured at construction. Scroll progress and scroll state are ignored.
 */
package app.voicedialog;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final VoiceSearchFragment fragment;
    public final List<String> tabTitles;

    public PageChangeListener(VoiceSearchFragment fragment, List<String> tabTitles) {
        this.fragment = fragment;
        this.tabTitles = tabTitles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Passes the new position so that only that tab is shown bold and selected.
        fragment.updateTabs(position, tabTitles);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
