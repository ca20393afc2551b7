package aiface.portray.callback

import androidx.lifecycle.Observer

/**
 * Observer adapter: each LiveData value, null included, goes to callback unchanged, with kind 0
 * and every other kind handled alike.
 */
class WorksLiveDataObserver(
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
