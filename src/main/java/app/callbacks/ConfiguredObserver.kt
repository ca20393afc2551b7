/*
 * Forwards each observed value to h. Both branches make the same h(t) call, so kind does not
 * change the outcome.
 */
package app.callbacks

import androidx.lifecycle.Observer

class ConfiguredObserver(
    private val h: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                h(t)
            }
            else -> {
                h(t)
            }
        }
    }
}
