package app.voicedialog;

import com.google.android.material.tabs.TabLayout;

/**
 * Forwards tab selection to the view pager. The a and c methods do nothing.
 */
public class TabSelectedListener implements TabLayout.d_2 {
    public final VoiceSearchFragment fragment;

    public TabSelectedListener(VoiceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(TabLayout.Tab tab) {
        // This makes the pager show the selected tab's page.
        fragment.binding.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.Tab tab) {

    }

    @Override
    public void c(TabLayout.Tab tab) {

    }
}
