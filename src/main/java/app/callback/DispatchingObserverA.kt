/*
 * Forwards each LiveData change to the stored callback. Both branches on kind call it the same
 * way, so kind changes nothing.
 */
package app.callback

import androidx.lifecycle.Observer

class DispatchingObserverA(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                callback(value)
            }
            else -> {
                callback(value)
            }
        }
    }
}
