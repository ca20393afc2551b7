package listener

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import com.google.android.material.tabs.TabLayout
import com.talvoria.aiface.mine.MyCompositionActivity
import com.tyginc.ushowface.R

class TabConfigurator(val first: Any, val second: Any): v.i0_2.b_2
		, ListenerSet.Event<Any>,
	u9.a_2.a_3,
	com.google.android.material.tabs.c_2.b_2{
	override fun a(value: u9.b_2) {
		// Both fields must be u9.a_2.a_3; the same value goes to first, then to second.
		val temp=this@TabConfigurator.first as u9.a_2.a_3
		val temp1=this@TabConfigurator.second as u9.a_2.a_3
		temp.a(value)
		temp1.a(value)
	}

	override fun b(tab: TabLayout.g_2, i: Int) {
		val act: MyCompositionActivity=this@TabConfigurator.first as MyCompositionActivity
		val tabList: Array<String>
		// Here second must be the title array, and i indexes it, so it needs an entry for every
		// tab.
		tabList=this@TabConfigurator.second as Array<String>
		val ts:View= LayoutInflater.from(act).inflate(R.layout.tab_text_view, null)
		val tv: TextView= ts.findViewById<View>(R.id.tv_tab) as TextView
		tv.text = tabList[i]
		tab.e = ts
		tab.b()
	}

	override fun invoke(o: Any) {
		val act: AnalyticsListener.EventTime =this@TabConfigurator.first as AnalyticsListener.EventTime
		val message: String
		// Here first must be an EventTime and second a String; o must be an AnalyticsListener.
		message=this@TabConfigurator.second as String
		DefaultAnalyticsCollector.a0(act, message, o as AnalyticsListener)
	}
}
