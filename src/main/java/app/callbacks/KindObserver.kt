/*
 * Passes each observed value to h. Kind 0, kind 1 and any other kind all end in the same h(t)
 * call.
 */
package app.callbacks

import androidx.lifecycle.Observer

class KindObserver(
    private val h: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                h(t)
            }
            1 -> {
                h(t)
            }
            else -> {
                h(t)
            }
        }
    }
}
