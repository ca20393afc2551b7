package app.callbacks

import androidx.lifecycle.Observer

/**
 * Forwards each value, null included, to function; type never changes which call happens.
 */
class MultiTargetLiveDataObserver(@JvmField val function: Function1<Any?, *>, @JvmField val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        // every wrapped lambda is invoked the same way
        when (type) {
            0 -> function.invoke(o)
            1 -> function.invoke(o)
            else -> function.invoke(o)
        }
    }
}
