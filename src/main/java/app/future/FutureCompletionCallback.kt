package app.future

import k0.c_2.a_2
import java.util.concurrent.CancellationException
import app.coroutines.dispatch.i0_2

class FutureCompletionCallback(
    private val completer: a_2<Any>,
    private val future: i0_2<Any>
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        // CancellationException is handled apart from other failures; on success the value read
        // from future is passed on.
        if (cause != null) {
            when (cause) {
                is CancellationException -> completer.b()
                else -> completer.d(cause)
            }
        } else {
            completer.a(future.b())
        }
    }
}
