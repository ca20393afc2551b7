/*
 * Forwards each emitted value to handler as is, with no branching or filtering.
 */
package app.callback

/**
 * WaitUploadPhotoActivity使用的观察者：将LiveData的新值转发给回调函数。
 */
class WaitUploadObserver<T>(val handler: (T) -> kotlin.Unit) : androidx.lifecycle.Observer<T> {
    override fun onChanged(result: T) {
        handler.invoke(result)
    }
}
