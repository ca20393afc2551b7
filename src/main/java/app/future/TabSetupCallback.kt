package app.future

import android.view.LayoutInflater
import android.widget.TextView
import app.mine.MyCollectVideoImgFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tyginc.ushowface.R
import k0.c_2.a_2
import k0.c_2.c_3
import app.coroutines.dispatch.i0_2

/**
 * Sets up the custom view of a collect tab, and attaches a completer to a Deferred
 */
class TabSetupCallback(private val owner: Any, private val tabList: Any?) : c_3<Any>, TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val owner = owner as MyCollectVideoImgFragment
        // tabList must be an Array<String> with an entry for every tab position.
        val tabs = tabList as Array<String>

        // Inflated without a parent; the tab attaches the view itself.
        val customView = LayoutInflater.from(owner.requireContext()).inflate(R.layout.collect_video_img_text_view, null)
        val textView = customView.findViewById<TextView>(R.id.tv_tab)
        textView.text = tabs[position]

        tab.customView = customView
    }

    /**
     * On this path owner must be the Deferred; tabList holds the tag and is returned unchanged.
     */
    override fun c(completer: a_2<Any>): Any? {
        val deferred = owner as i0_2<Any>
        deferred.i(FutureCompletionCallback(completer, deferred))
        return tabList // Returned as the future's tag
    }
}
