/*
 * Builds each tab for a TabLayoutMediator by inflating a custom view that shows the title at the
 * tab's position. The owner must be a MyCollectVideoImgFragment, and tabList must be an
 * Array<String> with an entry for every position. Otherwise the casts or the indexing throw.
 */
package app.future

import android.view.LayoutInflater
import android.widget.TextView
import app.mine.MyCollectVideoImgFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tyginc.ushowface.R

/**
 * Sets up the custom view of a collect tab
 */
class TabSetupCallback(private val owner: Any, private val tabList: Any?) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val owner = owner as MyCollectVideoImgFragment
        val tabs = tabList as Array<String>

        val customView = LayoutInflater.from(owner.requireContext()).inflate(R.layout.collect_video_img_text_view, null)
        val textView = customView.findViewById<TextView>(R.id.tv_tab)
        textView.text = tabs[position]

        tab.customView = customView
    }
}
