package aiface.portray.callback

import androidx.lifecycle.Observer

/**
 * Passes each LiveData value, null included, straight to callback.
 */
class WorksSingleObserver(
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        callback(o)
    }
}
