package aiface.portray.callback

import androidx.lifecycle.Observer

/**
 * Lets a Kotlin function serve as a LiveData observer. Each value, null included, is passed
 * unchanged to callback, whatever kind is.
 */
class WorksCountObserver(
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
