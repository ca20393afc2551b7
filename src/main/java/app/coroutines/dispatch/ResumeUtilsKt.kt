/*
 * Searches a coroutine's caller chain for an EmptyClickHandler frame and, when one is found, has
 * it save the thread context together with the dispatched value.
 */
package app.coroutines.dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

// Walks the caller frames, stopping at a DeleteResultHandler frame, looking for an EmptyClickHandler frame
public fun findEventLoopFrame(
    continuation: Continuation<*>,
    context: CoroutineContext,
    dispatched: Any?
): EmptyClickHandler<*>? {
    if (continuation !is CoroutineStackFrame) return null
    // Without an EventLoopKey element in the context, no search is made.
    if (context[EventLoopKey] == null) return null
    var frame: CoroutineStackFrame? = continuation
    var eventLoop: EmptyClickHandler<*>? = null
    // Stops at null or a DeleteResultHandler; the continuation itself is never tested, only its
    // callers.
    while (frame != null && frame !is DeleteResultHandler) {
        frame = frame.callerFrame
        if (frame is EmptyClickHandler<*>) {
            eventLoop = frame
            break
        }
    }
    if (eventLoop != null) {
        eventLoop.saveThreadContext(context, dispatched)
    }
    return eventLoop
}
