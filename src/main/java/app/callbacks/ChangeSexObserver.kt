/*
 * Forwards each LiveData value, null included, unchanged to h.
 */
package app.callbacks

import androidx.lifecycle.Observer

class ChangeSexObserver(
    private val h: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        h(t)
    }
}
