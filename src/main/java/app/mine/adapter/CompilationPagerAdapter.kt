/*
 * Serves ViewPager2 pages from a prebuilt list. The page count is the list size, and page n
 * returns the same nth fragment instance each time.
 */
package app.mine.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.mine.CompositionListFragment

class CompilationPagerAdapter(activity: FragmentActivity, val fragments: List<CompositionListFragment>) : FragmentStateAdapter(activity) {
    override fun createFragment(pos: Int): Fragment = fragments[pos]
    override fun getItemCount(): Int = fragments.size
}
