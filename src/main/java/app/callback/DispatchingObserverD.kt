/*
 * Forwards each LiveData change to the stored callback. Every branch on kind, whether 0, 1 or any
 * other value, calls it the same way.
 */
package app.callback

import androidx.lifecycle.Observer

class DispatchingObserverD(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                callback(value)
            }
            1 -> {
                callback(value)
            }
            else -> {
                callback(value)
            }
        }
    }
}
