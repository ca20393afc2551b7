/*
 * Wraps callback as a LiveData observer. Every emitted value, null included, is forwarded
 * unchanged for kind 0 and for any other kind.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

class PortrayYoungObserver(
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
