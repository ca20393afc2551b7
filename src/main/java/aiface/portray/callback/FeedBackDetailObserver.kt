/*
 * Forwards each LiveData value, null included, to callback. The branches for kind 0, kind 1 and
 * any other kind all make the same call.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

class FeedBackDetailObserver(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                callback(o)
            }

            1 -> {
                callback(o)
            }

            else -> {
                callback(o)
            }
        }
    }
}
