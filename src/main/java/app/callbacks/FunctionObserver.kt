/*
 * Forwards every LiveData value, unchanged, to the wrapped callback.
 */
package app.callbacks

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: Function1<Any?, Unit>) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        this.callback(value)
    }
}
