/*
 * Adapts a Kotlin function into a LiveData Observer, calling it with each new value.
 */
package app.mine

import androidx.lifecycle.Observer

class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T> {
    override fun onChanged(value: T) {
        CollectedWorksFragment.INITIAL
        function(value)
    }
}
