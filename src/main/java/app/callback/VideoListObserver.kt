/*
 * Forwards each emitted value to handler; branch 0 and every other branch run the identical
 * handler call.
 */
package app.callback

/**
 * 将LiveData的新值转发给回调函数。
 * 非0分支由MyCompositionVideoListActivity使用。
 */
class VideoListObserver<T>(val handler: (T) -> kotlin.Unit, val branch: Int) : androidx.lifecycle.Observer<T> {
    override fun onChanged(result: T) {
        when (branch) {
            0 -> handler.invoke(result)
            else -> handler.invoke(result)
        }
    }
}
