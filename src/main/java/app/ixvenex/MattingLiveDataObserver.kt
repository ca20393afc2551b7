/*
 * Wraps a Kotlin function as a LiveData Observer; every emitted value reaches the callback
 * regardless of kind.
 */
package app.ixvenex

import androidx.lifecycle.Observer

class MattingLiveDataObserver<T>(private val callback: (T) -> Unit, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        // 所有分支都把新值原样交给回调
        when (kind) {
            0 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
