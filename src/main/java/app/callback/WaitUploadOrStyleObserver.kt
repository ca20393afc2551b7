/*
 * Untyped observer that hands every value, null included, to handler; branch picks a when arm, and
 * both arms call handler.
 */
package app.callback

/**
 * 将LiveData的新值转发给回调函数。
 * 分支0由WaitUploadPhotoActivity使用，其余由StyleListActivity使用。
 */
class WaitUploadOrStyleObserver(val handler: (Any?) -> Unit, val branch: Int) : androidx.lifecycle.Observer<Any?> {
    override fun onChanged(result: Any?) {
        when (branch) {
            0 -> handler.invoke(result)
            else -> handler.invoke(result)
        }
    }
}
