package app.callbacks

import android.view.View
import com.talvoria.aiface.home.HomeSubFragment

class HomeTabClickListener(
    private val fragment: HomeSubFragment,
    private val position: Int,
    private val tabs: List<String>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If the binding is gone, the page switch is skipped but the tab styles are still updated.
        fragment.binding?.viewPager?.setCurrentItem(position)
        HomeSubFragment.updateTabTextStyles(
            fragment,
            position,
            tabs.size
        )
    }
}
