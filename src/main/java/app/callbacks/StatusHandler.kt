package app.callbacks

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * Takes the touches that land on the home VIP banner's own area, so they do not reach the list
 * beneath it.
 */
object StatusHandler : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
