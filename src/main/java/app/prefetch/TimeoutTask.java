/*
 * Runs when a prefetch URL has not answered in time. If the response handler has not already
 * claimed the shared completed flag, it marks its preset result as timed out and reports it to the
 * URL's counting callback.
 */
package app.prefetch;

import java.util.concurrent.Callable;

import app.result.PrefetchResult;

public class TimeoutTask implements Callable<Object> {
    public final boolean[] completed;
    public final PrefetchResult payload;
    public final Prefetcher.Callback2 finalCallback;

    public TimeoutTask(boolean[] completed, PrefetchResult prefetchResult, Prefetcher.Callback2 callback) {
        this.completed = completed;
        this.payload = prefetchResult;
        this.finalCallback = callback;
    }

    @Override
    public Object call() throws Exception {
        synchronized (this.completed) {
            if (this.completed[0]) {
                return null;
            }
            this.completed[0] = true;
        }
        this.payload.markTimeout();
        this.finalCallback.onResult(this.payload);
        return null;
    }
}
