/*
 * Moves the fragment's ViewPager to the tapped tab and restyles the tab texts using the tab count.
 * The restyle still runs when the binding or pager is null.
 */
package app.callbacks

import android.view.View
import com.talvoria.aiface.home.HomeSubFragment
import com.talvoria.aiface.home.model.AIHomeCateBean

class HomeTabClickListener(
    private val fragment: HomeSubFragment,
    private val position: Int,
    private val tabs: List<AIHomeCateBean>
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding?.viewPager?.setCurrentItem(position)
        HomeSubFragment.updateTabTextStyles(
            fragment,
            position,
            tabs.size
        )
    }
}
