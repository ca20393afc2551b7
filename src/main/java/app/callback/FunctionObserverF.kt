/*
 * Forwards each LiveData value, including null, straight to the callback.
 */
package app.callback

import androidx.lifecycle.Observer

class FunctionObserverF(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
