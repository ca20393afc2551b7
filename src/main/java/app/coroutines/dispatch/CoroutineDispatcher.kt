package app.coroutines.dispatch

import continuations.DispatchedContinuation
import continuations.DispatchedSentinels
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Base class for coroutine dispatchers; it is stored in a context under the [ContinuationInterceptor] key.
 */
public abstract class CoroutineDispatcher :
    AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {

    /**
     * Key makes context[CoroutineDispatcher] yield the interceptor only if it is a
     * CoroutineDispatcher, through ElementToDispatcher.
     */
    @ExperimentalStdlibApi
    public companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        ElementToDispatcher
    )

    /**
     * Uses ContinuationInterceptor's polymorphic key lookup, so a subtype key such as
     * CloseableDispatcher.Key also matches.
     */
    override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    /**
     * Returns `false` only for the [UnconfinedDispatcher].
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    /**
     * Runs [block] in the given [context].
     */
    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    /**
     * Wraps [continuation] so that it resumes through this dispatcher.
     */
    final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        DispatchedContinuation(this, continuation)

    /**
     * The stdlib passes here only what interceptContinuation returned, so the cast holds.
     */
    final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        val dispatched = continuation as DispatchedContinuation<*>
        // Spin until the reusable slot is no longer claimed by another thread
        while (DispatchedContinuation.reusableContinuationUpdater.get(dispatched) === DispatchedSentinels.REUSABLE_CLAIMED) {}
        // Once the slot is unclaimed, a ReusableContinuation in it is detached; any other value is
        // left alone.
        val reusable = DispatchedContinuation.reusableContinuationUpdater.get(dispatched) as? ReusableContinuation<*>
        reusable?.detach()
    }

    override fun toString(): String = "${javaClass.simpleName}@${JvmListOperations.hexAddress(this)}"
}
