/*
 * Adapts a function to a LiveData observer, passing each emitted value straight to it.
 */
package app.callbacks

import androidx.lifecycle.Observer

/**
 * Same behaviour as [SwitchObserver].
 */
class SwitchObserverAlt(
    private val function: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Both branches call function alike, so kind never changes what runs.
        when (kind) {
            0 -> {
                // ChangeSexActivity
                function(value)
            }
            else -> {
                // FeedBackActivity
                function(value)
            }
        }
    }
}
