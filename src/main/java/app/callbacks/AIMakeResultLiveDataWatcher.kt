package app.callbacks

import androidx.lifecycle.Observer

/**
 * Forwards each LiveData value, null included, unchanged to function; its return value is dropped.
 */
class AIMakeResultLiveDataWatcher(@JvmField val function: Function1<Any?, *>) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        function.invoke(o)
    }
}
