package app.mine

import com.talvoria.aiface.mine.MyCompositionVideoListActivity
import com.talvoria.libbase.network.NetResult
import toast.ToastUtils

/**
 * The remake check failed: 413 and 415 (no VIP, no free times) open the pay screen, any other code
 * shows the server's message.
 */
class NetErrorLambda(private val activity: MyCompositionVideoListActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val netResult = result as NetResult<*>? ?: return
        if (netResult.code == 413 || netResult.code == 415) {
            CompositionPayHandler(activity)("")
        } else {
            ToastUtils.show(netResult.msg)
        }
    }
}
