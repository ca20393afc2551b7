/*
 * Tab selection drives the home pager: picking a tab moves the pager to the same index and
 * restyles the tabs for that position.
 */
package app.callbacks

import com.google.android.material.tabs.TabLayout
import com.talvoria.aiface.home.HomeSubFragment
import com.talvoria.aiface.home.model.AIHomeCateBean

/**
 * Keeps the home pager on the selected category tab and restyles the tabs.
 */
class TabSelectedListener(
    private val fragment: HomeSubFragment,
    private val cates: List<AIHomeCateBean>
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // When the fragment has no binding the page does not move, but the tabs are still
        // restyled.
        fragment.binding?.viewPager?.currentItem = tab.position
        HomeSubFragment.updateTabTextStyles(fragment, tab.position, cates.size)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
