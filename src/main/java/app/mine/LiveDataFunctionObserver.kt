/*
 * LiveData observer that passes each emitted value to a given lambda.
 */
package app.mine

import androidx.lifecycle.Observer

class LiveDataFunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
