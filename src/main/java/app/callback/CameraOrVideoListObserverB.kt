/*
 * Sends each LiveData value to handler as is; whatever branch holds, the same handler call runs,
 * so branch has no effect on the result.
 */
package app.callback

/**
 * 将LiveData的新值转发给回调函数。
 * 分支0由CameraResultActivity使用，其余由MyCompositionVideoListActivity使用。
 */
class CameraOrVideoListObserverB<T>(val handler: (T) -> kotlin.Unit, val branch: Int) : androidx.lifecycle.Observer<T> {
    override fun onChanged(result: T) {
        when (branch) {
            0 -> handler.invoke(result)
            else -> handler.invoke(result)
        }
    }
}
