/*
 * LiveData observer forwarding every value, null included, to callback. The when on kind chooses
 * between two identical calls.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

class PortrayYoungObserverC(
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
