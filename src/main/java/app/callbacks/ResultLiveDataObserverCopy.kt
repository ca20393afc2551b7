/*
 * Passes each value the LiveData emits, null included, straight to the callback.
 */
package app.callbacks

import androidx.lifecycle.Observer

/**
 * 将LiveData的数据变化转交给回调处理的观察者
 */
class ResultLiveDataObserverCopy(
    private val callback: (Any?) -> Unit
) : Observer<Any?> {
    
    override fun onChanged(data: Any?) {
        callback(data)
    }
}
