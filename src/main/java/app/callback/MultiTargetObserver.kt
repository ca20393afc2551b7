/*
 * Untyped observer: every value, null included, goes to handler unchanged; branch 0, branch 1 and
 * every other number reach the same call.
 */
package app.callback

/**
 * 将LiveData的新值转发给回调函数。
 * 分支0由CameraResultActivity使用，分支1由SearchActivity使用，其余由MyCompositionVideoListActivity使用。
 */
class MultiTargetObserver(val handler: (Any?) -> Unit, val branch: Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (branch) {
            0 -> handler.invoke(result)
            1 -> handler.invoke(result)
            else -> handler.invoke(result)
        }
    }
}
