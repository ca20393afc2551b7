/*
 * Builds a tab bar over a ViewPager2 of CollectItemFragment pages. The "type" argument picks the
 * page set. Type 1 gets two pages with item types 0 and 2, and any other value gets four pages
 * with item types 0, 2, 4 and 42; each page is given the same type. initView reaches the views
 * only through binding, which createContentView sets, so the pager gets no adapter while binding
 * is null. Tab titles come from a string array chosen by the same type.
 */
package app.mine

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseFragment
import androidx.viewbinding.ViewBindings
import app.databinding.TabPagerBinding
import app.future.TabSetupCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tyginc.ushowface.R

class MyCollectVideoImgFragment : BaseFragment() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * This stays null until createContentView finds both required views.
     */
    private var binding: TabPagerBinding? = null
    /**
     * Holds the page fragments in tab order, and the adapter reads this same list, so position n
     * is fragments[n].
     */
    private val fragments = ArrayList<Fragment>(3)

    /**
     * Returns the fragments that were built beforehand, by position, instead of making new ones in
     * createFragment.
     */
    class TabPagerAdapter(
        fragment: Fragment,
        private val fragamentList: List<Fragment>
    ) : FragmentStateAdapter(fragment) {
        //获取每个条目对应的 Fragment
        override fun createFragment(position: Int): Fragment {
            return fragamentList[position]
        }

        //返回Fragment数量
        override fun getItemCount(): Int {
            return fragamentList.size
        }
    }

    override fun createContentView(): View {
        val root = layoutInflater.inflate(R.layout.fragment_my_collect_video_img, null, false)
        // Tracks which view is being looked up, so the exception names the first one missing:
        // tablayout, then viewpager2.
        var id = R.id.tablayout
        val tabLayout = ViewBindings.findChildViewById<View>(root, R.id.tablayout) as TabLayout?
        if (tabLayout != null) {
            id = R.id.viewpager2
            val viewPager = ViewBindings.findChildViewById<View>(root, R.id.viewpager2) as ViewPager2?
            if (viewPager != null) {
                // The root is cast to LinearLayout, so the layout's top view must be one.
                binding = TabPagerBinding(root as LinearLayout, tabLayout, viewPager)
                return binding!!.root
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give null, which is not 1, so they take the four-page branch; a bundle
        // without "type" gives 1 and the two-page branch.
        val type = arguments?.getInt("type", 1)
        val tabTitles = if (type == 1) resources.getStringArray(R.array.collect_video_array) else resources.getStringArray(R.array.collect_img_array)
        if (type == 1) {
            var fragment = CollectItemFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", 1)
                putInt("itemType", 0)
            }
            fragments.add(fragment)

            fragment = CollectItemFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", 1)
                putInt("itemType", 2)
            }
            fragments.add(fragment)
        } else {
            var fragment = CollectItemFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", 2)
                putInt("itemType", 0)
            }
            fragments.add(fragment)

            fragment = CollectItemFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", 2)
                putInt("itemType", 2)
            }
            fragments.add(fragment)

            fragment = CollectItemFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", 2)
                putInt("itemType", 4)
            }
            fragments.add(fragment)

            fragment = CollectItemFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", 2)
                putInt("itemType", 42)
            }
            fragments.add(fragment)
        }
        val fragmentPagerAdapter = TabPagerAdapter(this, fragments)
        // The limit equals the page count, so all pages are kept and switching tabs does not
        // recreate them.
        binding?.viewPager?.offscreenPageLimit = fragments.size
        binding?.viewPager?.adapter = fragmentPagerAdapter
        binding?.let {
            binding?.tabLayout?.let { tabLayout ->
                binding?.viewPager?.let { viewPager ->
                    val callback = TabSetupCallback(this, tabTitles)
                    // attach() makes one tab per adapter page and calls the callback, which is
                    // built with tabTitles, to set up each tab.
                    TabLayoutMediator(tabLayout, viewPager, callback).attach()
                }
            }
        }
        // Sets the tab text to gray, then makes the selected tab's tv_tab white and scrolls the
        // strip to it. The text is looked up in each tab's custom view, so the null checks skip
        // tabs that have none.
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val collectTabs = resources.getStringArray(R.array.collect_array)
                val count = collectTabs.size
                for (i in 0..count) {
                    binding?.tabLayout?.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_tab)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_555555))
                }
                binding?.tabLayout?.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tv_tab)?.setTextColor(android.graphics.Color.WHITE)
                binding?.tabLayout?.setScrollPosition(position, 0.5f, true, true)
            }
        })
    }

    fun release() {

    }

}
