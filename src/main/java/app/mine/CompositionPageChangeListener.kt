/*
 * Each time the works pager selects a page, the tab strip's custom views are restyled to match it,
 * whether the page changed by a swipe or by a tab tap.
 */
package app.mine

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.talvoria.aiface.mine.MyCompositionActivity
import com.tyginc.ushowface.R

/**
 * Draws the selected works tab white at 18sp and the others grey at 15sp.
 */
class CompositionPageChangeListener(
    private val activity: MyCompositionActivity,
    private val tabs: Array<String>
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Every tab is reset first, the selected one included, so the previously selected tab
        // loses its white 18sp style. A tab without a custom view or without tv_tab is skipped by
        // the safe calls.
        for (i in tabs.indices) {
            val tabView = activity.binding.tabLayout.getTabAt(i)?.customView?.findViewById<TextView>(R.id.tv_tab)
            tabView?.setTextColor(ContextCompat.getColor(activity, R.color.color_8E8E8E))
            tabView?.textSize = 15F
        }
        val tabView = activity.binding.tabLayout.getTabAt(position)?.customView?.findViewById<TextView>(R.id.tv_tab)
        tabView?.setTextColor(Color.WHITE)
        tabView?.textSize = 18F
    }
}
