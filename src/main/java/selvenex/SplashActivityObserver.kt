/*
 * Wraps a one-argument function as an androidx Observer, so observed changes are delivered
 * straight to that function.
 */
package selvenex

import androidx.lifecycle.Observer

/**
 * The index picks a branch in onChanged, but all branches invoke the callback identically, so
 * behaviour never depends on it.
 */
public class SplashActivityObserver(function1: Function1<Any?, Unit>, index: Int) : Observer<Any?> {
    public val index: Int

    public val callback: Function1<Any?, Unit>
    init {
        this@SplashActivityObserver.index = index
        this@SplashActivityObserver.callback = function1
    }

    @Override
    public override fun onChanged(t: Any?) {
        // 0: SplashActivity, 1: WaitUploadPhotoActivity, otherwise VideoDetialActivity; each forwards the value unchanged
        when (this@SplashActivityObserver.index) {
            0 -> {
                this@SplashActivityObserver.callback.invoke(t)
                return
            }
            1 -> {
                this@SplashActivityObserver.callback.invoke(t)
                return
            }
            else -> {
                this@SplashActivityObserver.callback.invoke(t)
                return
            }
        }
    }
}
