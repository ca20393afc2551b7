/*
 * Gives TabLayoutMediator a custom view for each tab, built from first (a Context) and second (an
 * Array<String> of tab titles).
 */
package listener

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import android.content.Context
import com.tyginc.ushowface.R

class TabConfigurator(val first: Any, val second: Any): TabLayoutMediator.TabConfigurationStrategy {
	override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
		val act: Context=this@TabConfigurator.first as Context
		val tabList: Array<String>
		tabList=this@TabConfigurator.second as Array<String>
		// Each call inflates a fresh tab_text_view, and the tab at position i shows tabList[i], so
		// the array needs at least as many entries as there are tabs.
		val ts:View= LayoutInflater.from(act).inflate(R.layout.tab_text_view, null)
		val tv: TextView= ts.findViewById<View>(R.id.tv_tab) as TextView
		tv.text = tabList[i]
		tab.customView = ts
	}
}
