/*
 * Adapts a lambda to a LiveData Observer, forwarding each value, nulls included.
 */
package app.mine

import androidx.lifecycle.Observer

class VideoListObserver2(
    private val callback: (String?) -> Unit
) : Observer<String?> {

    override fun onChanged(value: String?) {
        callback(value)
    }
}
