/*
 * Forwards each LiveData value to the callback; every branch of the type switch, including unknown
 * types, makes the same call.
 */
package app.callbacks

import androidx.lifecycle.Observer

class SwitchingObserver(
    private val callback: Function1<Any?, Unit>,
    private val type: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                this.callback(value)
            }
            1 -> {
                this.callback(value)
            }
            else -> {
                this.callback(value)
            }
        }
    }
}
