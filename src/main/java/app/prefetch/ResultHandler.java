/*
 * Ends a wait on a prefetch: it stores the result in the shared ResultHolder and then signals the
 * Completion. Because the result is stored first, a waiter woken by complete already finds it set.
 */
package app.prefetch;

import app.result.PrefetchResult;
import app.signal.Completion;

public class ResultHandler implements Prefetcher.Callback2 {
    public final Prefetcher.ResultHolder holder;
    public final Completion loader;

    public ResultHandler(Prefetcher.ResultHolder resultHolder, Completion completion) {
        this.holder = resultHolder;
        this.loader = completion;
    }

    @Override
    public void onResult(PrefetchResult result) {
        this.holder.result = result;
        this.loader.complete();
    }
}
