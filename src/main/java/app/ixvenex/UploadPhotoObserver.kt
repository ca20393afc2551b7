/*
 * Delivers each observed value to the callback; both kind branches behave identically.
 */
package app.ixvenex

import androidx.lifecycle.Observer

class UploadPhotoObserver<T>(private val callback: (T) -> Unit, private val kind: Int) :
    Observer<T> {
    override fun onChanged(result: T) {
        when (kind) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
