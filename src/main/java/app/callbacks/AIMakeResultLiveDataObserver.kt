/*
 * Adapts a lambda into a LiveData Observer, forwarding each value unchanged.
 */
package app.callbacks

import androidx.lifecycle.Observer

class AIMakeResultLiveDataObserver<T>(@JvmField val function: (T) -> Any?) : Observer<T> {

    override fun onChanged(o: T) {
        function.invoke(o)
    }
}
