/*
 * Relays each observed LiveData value, null included, to callback. Every value of kind, 0 or not,
 * makes the same call.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

class MyCollectObserver(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                callback(o)
            }

            else -> {
                callback(o)
            }
        }
    }
}
