/*
 * Passes every LiveData value, null included, straight to callback. The when on kind has branches
 * for 0, 1 and everything else, and all three do the same thing.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

class FeedBackDetailObserverB(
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
