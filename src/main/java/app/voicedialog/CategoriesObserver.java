/*
 * Turns a loaded category list into the fragment's pager and tab strip. It builds one pager page
 * per category, links the tabs to the pager, gives each tab a custom view with the category's
 * value as its title, and styles the first tab as selected. It then attaches a page listener and a
 * tab listener, so swiping and tapping keep the pager and the tab styling in step.
 */
package app.voicedialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.talvoria.digitalhumanmodule.model.VoiceCateBean;
import com.tyginc.ushowface.R;

import java.util.ArrayList;
import java.util.List;

public class CategoriesObserver implements Observer {
    public final VoiceSearchFragment fragment;

    public CategoriesObserver(VoiceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object data) {
        // The observer is raw, so the payload is cast unchecked. A null list skips all setup, but
        // the listeners below are still attached, with an empty title list.
        List<VoiceCateBean> results = (List<VoiceCateBean>) data;
        List<String> names = new ArrayList<>();
        if (results != null) {
            fragment.pagerAdapter = fragment.new CategoryPagerAdapter(fragment.getChildFragmentManager(), results);
            fragment.binding.viewPager.setAdapter(fragment.pagerAdapter);
            fragment.binding.tabLayout.setupWithViewPager(fragment.binding.viewPager);
            // 预加载所有
            fragment.binding.viewPager.setOffscreenPageLimit(results.size());
            for (int i = 0, size = results.size(); i < size; i++) {
                VoiceCateBean category = results.get(i);
                names.add(category.getValue());
                View customView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.custom_tab_view, null);
                TextView tabTextView = customView.findViewById(R.id.tv_tab_text);
                tabTextView.setText(category.getValue());
                TabLayout.Tab tab = fragment.binding.tabLayout.getTabAt(i);
                tab.setCustomView(customView); // 设置自定义布局
            }
            // 默认第一个
            fragment.updateTabs(VoiceSearchFragment.INITIAL_TAB, names);
        }
        fragment.binding.viewPager.addOnPageChangeListener(new PageChangeListener(fragment, names));
        TabLayout tabLayout = fragment.binding.tabLayout;
        TabSelectedListener listener = new TabSelectedListener(fragment);
        tabLayout.addOnTabSelectedListener(listener);
    }
}
