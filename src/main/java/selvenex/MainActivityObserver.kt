/*
 * Adapts a one-argument function into an androidx Observer, so the function is called with each
 * observed value change.
 */
package selvenex

import androidx.lifecycle.Observer

/**
 * Every branch of onChanged makes the same call, so any value, null included, reaches the callback
 * unchanged whatever the index.
 */
public class MainActivityObserver(function1: Function1<Any?, Unit>, index: Int) : Observer<Any?> {
    public val index: Int

    public val callback: Function1<Any?, Unit>
    init {
        this@MainActivityObserver.index = index
        this@MainActivityObserver.callback = function1
    }

    @Override
    public override fun onChanged(t: Any?) {
        // 0: MainActivity, 1: WaitUploadPhotoActivity, otherwise VideoDetialActivity; each forwards the value unchanged
        when (this@MainActivityObserver.index) {
            0 -> {
                this@MainActivityObserver.callback.invoke(t)
                return
            }
            1 -> {
                this@MainActivityObserver.callback.invoke(t)
                return
            }
            else -> {
                this@MainActivityObserver.callback.invoke(t)
                return
            }
        }
    }
}
