package app.mine

import androidx.lifecycle.Observer

/**
 * Passes every value, including null, straight to the callback.
 */
class VideoListObserver2(
    private val callback: (Boolean?) -> Unit
) : Observer<Boolean?> {

    override fun onChanged(value: Boolean?) {
        callback(value)
    }
}
