/*
 * Observer over Any? that passes each emitted value to a given lambda.
 */
package app.mine

import androidx.lifecycle.Observer

class VideoListObserver(private val function: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
