package app.callbacks

import androidx.lifecycle.Observer

/**
 * Generic observer that delegates [onChanged] to a function parameter.
 * [kind] tells which screen created it: 0 for ChangeSexActivity, otherwise FeedBackActivity.
 */
class SwitchObserver(
    private val function: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Both branches call function with the same value, so kind does not change behaviour.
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
