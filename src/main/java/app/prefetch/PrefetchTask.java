/*
 * Sends a HEAD request to every configured prefetch URL in parallel and emits one PrefetchResult
 * to the task's emitter. Each URL has its own completed flag, shared by a TimeoutTask and a
 * JsonResponseHandler. All URLs share one CounterState through their CountingCallbacks, which
 * choose the single result to emit.
 */
package app.prefetch;

import java.util.concurrent.TimeUnit;

import app.config.PrefetchConfig;
import app.http.HttpClient;
import app.request.ProbeRequest;
import app.request.RequestListener;
import app.result.PrefetchResult;
import app.task.TaskQueue;

public class PrefetchTask implements TaskQueue.Task<PrefetchResult> {


    @Override
    public void run(final TaskQueue.Emitter<PrefetchResult> emitter) throws Exception {

        final Prefetcher.CounterState counter;
        // Forward the final result to the emitter
        final Prefetcher.Callback2 callback = new Prefetcher.Callback2() {
            @Override
            public void onResult(PrefetchResult result) {
                emitter.emit(result);
            }
        };

        // Copy the urls and check null/empty
        PrefetchConfig prefetchConfig = PrefetchConfig.settings;
        String[] urls = prefetchConfig.urls;
        // With no URLs, the emitter gets null at once instead of waiting for results.
        if ((urls == null) || (urls.length == 0)) {
            emitter.emit(null);
            return;
        }
        // The loop runs over the clone, so later changes to the config array do not affect this
        // run; total is also taken from the clone.
        urls = urls.clone();

        // Setup counter
        counter = new Prefetcher.CounterState(null);
        counter.total = urls.length;
        counter.index = 0;
        counter.finished = false;

        for (String url : urls) {

            final Prefetcher.Callback2 finalCallback = new CountingCallback(counter, callback);

            final boolean[] completed = new boolean[1];
            completed[0] = false;

            // Setup timeout
            int timeoutSecs = prefetchConfig.timeoutSeconds;
            PrefetchResult prefetchResult = new PrefetchResult();
            prefetchResult.reset();
            // The timeout runs on the shared single-thread executor after timeoutSeconds, and the
            // same value is passed as all three timeout arguments of the request.
            Prefetcher.executor.schedule(new TimeoutTask(completed, prefetchResult, finalCallback), timeoutSecs, TimeUnit.SECONDS);

            // Run request
            ProbeRequest request = new ProbeRequest(url, "HEAD",
                    null, null, timeoutSecs, timeoutSecs, timeoutSecs);
            boolean keepAlive = true;
            RequestListener.Options options = new RequestListener.Options(null, keepAlive);
            final RequestListener.JsonListener requestListener = new JsonResponseHandler(completed, url, finalCallback);
            final HttpClient client = new HttpClient();
            client.send(request, options, null, requestListener);

        }
    }
}
