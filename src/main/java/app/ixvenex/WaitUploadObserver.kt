package app.ixvenex

import androidx.lifecycle.Observer

class WaitUploadObserver(private val callback: (Any?) -> Unit, private val kind: Int) :
    Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (kind) {
            0 -> callback(result)
            else -> callback(result)
        }
    }
}
