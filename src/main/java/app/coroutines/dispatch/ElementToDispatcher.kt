/*
 * Safe cast of a context element to CoroutineDispatcher, null for anything else; used by
 * CoroutineDispatcher.Key.
 */
package app.coroutines.dispatch

import kotlin.coroutines.CoroutineContext

val ElementToDispatcher = { element: CoroutineContext.Element ->
    element as? CoroutineDispatcher
}
