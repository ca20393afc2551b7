package aiface.portray.callback

import androidx.lifecycle.Observer

/**
 * Passes each observed value, null included, straight to callback.
 */
class WorksSingleObserverB(
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        callback(o)
    }
}
