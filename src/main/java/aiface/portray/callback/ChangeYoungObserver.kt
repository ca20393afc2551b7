/*
 * Adapts a LiveData observer to a Kotlin function: each emitted value, null included, goes
 * unchanged to callback, whatever kind was given.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

class ChangeYoungObserver(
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
