/*
 * Adapts a lambda into a LiveData Observer, passing each emitted value straight through.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

/**
 * 单纯 回调
 */
class CallbackObserver(
        private val callback: (data: Any?)-> Unit
) : Observer<Any?>{
    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }
}
