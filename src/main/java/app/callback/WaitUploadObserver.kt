package app.callback

/**
 * WaitUploadPhotoActivity使用的观察者：将LiveData的新值转发给回调函数。
 */
class WaitUploadObserver(val handler: kotlin.jvm.functions.Function1<Any?, kotlin.Unit>) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(result: Any?) {
        // LiveData calls this on the main thread; the value passes unchanged.
        handler.invoke(result)
    }
}
