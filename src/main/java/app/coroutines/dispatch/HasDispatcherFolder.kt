/*
 * Fold step: from a false start, it becomes and stays true once any element is a
 * CopyableThreadContextElement.
 */
package app.coroutines.dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

val HasDispatcherFolder = { acc: Boolean, element: CoroutineContext.Element -> acc || element is CopyableThreadContextElement<*> }
