/*
 * Adapts a Kotlin function to a LiveData Observer so the callback runs on each emitted value,
 * whatever kind holds.
 */
package app.ixvenex

import androidx.lifecycle.Observer

class AltUploadLiveDataObserver<T>(private val callback: (T) -> Unit, private val kind: Int) : Observer<T> {
    override fun onChanged(value: T) {
        // 所有分支都把新值原样交给回调
        when (kind) {
            0 -> callback.invoke(value)
            1 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
