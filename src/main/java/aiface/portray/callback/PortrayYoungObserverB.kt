/*
 * Observer that hands each LiveData value, null included, to callback. Kind 0 and all other kinds
 * behave the same.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

class PortrayYoungObserverB(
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
