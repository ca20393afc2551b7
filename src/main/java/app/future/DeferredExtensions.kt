package app.future

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred

/**
 * Converts a Deferred into a future
 *
 * @param tag Tag returned by the resolver
 * @return A future that will be completed with the `Deferred`'s outcome.
 */
fun Deferred<Any>.asListenableFuture(tag: String? = "Deferred.asListenableFuture"): ListenableFuture<Any> =
    CallbackToFutureAdapter.getFuture { completer -> invokeOnCompletion(FutureCompletionCallback(completer, this)); tag }
