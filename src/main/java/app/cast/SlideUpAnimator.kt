/*
 * Provides a slide-up entrance animation and also supplies a UI flag option value. createAnimators
 * starts the view one measured height below its place and moves it to offset 0 over 400 ms, using
 * a decelerate factor of 1.3.
 */
package app.cast

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.media3.cast.R
import animation.ViewAnimator
import flags.UiFlags
import service.ServiceComponent
import service.ServiceKey
import service.ServiceRegistry

open class SlideUpAnimator : ViewAnimator, ConfigProvider, ServiceComponent {

    override fun createAnimators(view: View): Array<Animator> {
        // Because measuredHeight is 0 before the view has been measured, such a view would not
        // move.
        val va = ObjectAnimator.ofFloat(view, "translationY", view.measuredHeight.toFloat(), 0f)
        va.duration = 400
        va.interpolator = DecelerateInterpolator(1.3f)
        return arrayOf<Animator>(va)
    }

    companion object {
        @JvmField val instance = SlideUpAnimator()
        @JvmField val factory: ConfigProvider = SlideUpAnimator()
        @JvmField val styleableAttrs = intArrayOf(R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris)

        @JvmStatic
        fun checkNotNull(value: Any?, index: Int): Any {
            if (value == null) {
                throw NullPointerException(java.lang.StringBuilder(20).append("at index ").append(index).toString())
            }
            return value
        }
    }

    override fun provide(): Any {
        val key: ServiceKey = ServiceRegistry.current
        return UiFlags.supplier.get().optionValue()
    }
}
