package com.talvoria.libbase.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.NestedScrollingParent2
import androidx.core.widget.NestedScrollView

/**
 * 嵌套滑动：先由自身消费 dy > 0 的滚动，直到 scrollY 达到 maxScrollY
 */
class CoordinatorScrollview : NestedScrollView, NestedScrollingParent2 {

    var maxScrollY = 0
    constructor(context: Context?) : super(context!!) {
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {

    }

    /**
     * Every nested scroll on any axis is accepted, so this view always sees the child's
     * pre-scroll.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        return true
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // While scrollY is below maxScrollY, positive dy moves this view first, up to maxScrollY,
        // and the part it scrolls is reported consumed, so the child receives only the rest.
        if (dy > 0 && scrollY < maxScrollY) {
            val scroll = minOf(dy, maxScrollY - scrollY)
            scrollBy(0, scroll)
            consumed[1] = scroll;
        }
    }
}
