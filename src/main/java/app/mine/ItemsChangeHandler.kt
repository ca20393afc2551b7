/*
 * On each page change, every tab's custom text is reset to grey at 15sp, the selected tab is then
 * set to white at 18sp, and the indicator is scrolled to that position.
 */
package app.mine

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.talvoria.aiface.mine.MyCollectActivity
import com.tyginc.ushowface.R

/**
 * 标签切换监听处理包装类
 *
 */
class ItemsChangeHandler(
        //宿主Activity
        val activity: MyCollectActivity
) : ViewPager2.OnPageChangeCallback() {

  //切换事件
  override fun onPageSelected(position: Int) {
    super.onPageSelected(position)
    // The reset count comes from the collect_array resource, not from the tab layout; missing tabs
    // or views are skipped by the safe calls.
    val tabArr = activity.resources.getStringArray(R.array.collect_array).size
    for (i in 0..tabArr) {
      //颜色重置
      val tabAt = activity.binding.tabLayout.getTabAt(i)
      val tabView = tabAt?.customView?.findViewById<TextView>(R.id.tv_tab)
      tabView?.setTextColor(ContextCompat.getColor(activity, R.color.color_8E8E8E))
      tabView?.textSize = 15F
    }
    //当前颜色切换
    val tabAt = activity.binding.tabLayout.getTabAt(position)
    val tabView = tabAt?.customView?.findViewById<TextView>(R.id.tv_tab)
    tabView?.setTextColor(Color.WHITE)
    tabView?.textSize = 18F
    // 设置指示器的滚动位置
    activity.binding?.tabLayout?.setScrollPosition(position, 0.5F, true, true)
  }
}
