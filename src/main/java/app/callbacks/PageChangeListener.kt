package app.callbacks

import androidx.viewpager.widget.ViewPager
import com.talvoria.aiface.home.HomeSubFragment

/**
 * Keeps the home category tabs in step with swipes between pages.
 */
class PageChangeListener(
    private val fragment: HomeSubFragment,
    private val count: Int
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        HomeSubFragment.updateTabTextStyles(fragment, position, count)
    }
}
