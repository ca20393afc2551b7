/*
 * Gathers the per-URL results of one prefetch run and passes a single result on to the wrapped
 * callback. All CountingCallbacks of a run share one CounterState, which also serves as their
 * lock.
 */
package app.prefetch;

import app.result.PrefetchResult;

public class CountingCallback implements Prefetcher.Callback2 {
    public final Prefetcher.CounterState state;
    public final Prefetcher.Callback2 callback;

    public CountingCallback(Prefetcher.CounterState counterState, Prefetcher.Callback2 callback) {
        this.state = counterState;
        this.callback = callback;
    }

    // Forwards the first result with a status code above 99, or the last result once all requests answered
    @Override
    public void onResult(PrefetchResult result) {
        boolean success = (result != null)
                && (result.status != null)
                && (result.status.code > 99);
        int currentIndex;
        Prefetcher.CounterState counterState = this.state;
        synchronized (this.state) {
            Prefetcher.CounterState current = this.state;
            // The count goes up for every result, including results that arrive after the run has
            // finished.
            current.index++;
            currentIndex = current.index;
        }
        if (success || currentIndex == (counterState = this.state).total) {
            synchronized (counterState) {
                // finished is checked and set under the lock, so only one caller gets through even
                // when a success and the last result arrive at the same time.
                if (this.state.finished) {
                    int i = this.state.total;
                    return;
                }
                int i2 = this.state.total;
                this.state.finished = true;
            }
            this.callback.onResult(result);
        }
    }
}
