/*
 * A completion handler for a Deferred that passes its outcome to a Completer. A
 * CancellationException cancels the future and any other cause fails it. A null cause means the
 * Deferred completed normally, so its value is read and set.
 */
package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred

class FutureCompletionCallback(
    private val completer: Completer<Any>,
    private val future: Deferred<Any>
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            when (cause) {
                is CancellationException -> completer.setCancelled()
                else -> completer.setException(cause)
            }
        } else {
            completer.set(future.getCompleted())
        }
    }
}
