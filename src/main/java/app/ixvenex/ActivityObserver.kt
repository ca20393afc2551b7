package app.ixvenex

import androidx.lifecycle.Observer

/**
 * Forwards every LiveData value to callback unchanged, whatever kind is.
 */
class ActivityObserver(private val callback: (Any?) -> Unit, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (kind) {
            0 -> callback(result)
            1 -> callback(result)
            else -> callback(result)
        }
    }
}
