/*
 * Abstract dispatcher that also implements Closeable.
 */
package app.coroutines.dispatch

import java.io.Closeable
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher

public abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {

    /**
     * Finds a context's dispatcher only when it is a CloseableDispatcher; any other dispatcher
     * yields null.
     */
    @ExperimentalStdlibApi
    public companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher>(
        CoroutineDispatcher,
        { it as? CloseableDispatcher }
    )
}
