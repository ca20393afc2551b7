/*
 * Forwards each LiveData value unchanged to the callback; every branch of kind does the same
 * thing.
 */
package app.ixvenex

import androidx.lifecycle.Observer

class ActivityObserver<T>(private val callback: (T) -> Unit, private val kind: Int) :
    Observer<T> {
    override fun onChanged(result: T) {
        when (kind) {
            0 -> callback(result)
            1 -> callback(result)
            else -> callback(result)
        }
    }
}
