/*
 * Adapts a Callback2 to the TaskQueue emitter interface by casting each emitted object to
 * PrefetchResult before passing it on.
 */
package app.prefetch;

import app.result.PrefetchResult;
import app.task.TaskQueue;

public class ResultCallback implements TaskQueue.Emitter {
    public final Prefetcher.Callback2 callback;

    public ResultCallback(Prefetcher.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public void emit(Object obj) {
        this.callback.onResult((PrefetchResult) obj);
    }
}
