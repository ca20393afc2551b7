/*
 * Forwards every value emitted by the observed LiveData directly to the callback, whatever the
 * kind setting.
 */
package aiface.portray.callback

import androidx.lifecycle.Observer

/**
 * LiveData 切换监听
 */
class SwitchObserver(
        private val callback : ((data: Any?) -> Unit),
        private val kind: Int //0:人像定制, 1:AI瓶改龄, 2:语言切换
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        callback.invoke(t)
    }

}
