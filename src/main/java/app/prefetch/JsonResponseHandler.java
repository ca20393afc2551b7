/*
 * Passes an HTTP response for one prefetch URL to that URL's counting callback. It shares a
 * one-element completed flag with the TimeoutTask for the same URL. Whichever of the two sets the
 * flag first reports, and the other returns, so each URL is counted once.
 */
package app.prefetch;

import org.json.JSONObject;

import app.request.RequestListener;
import app.result.PrefetchResult;
import app.status.ResponseStatus;

public class JsonResponseHandler implements RequestListener.JsonListener {
    public final boolean[] completed;
    public final Prefetcher.Callback2 finalCallback;

    public JsonResponseHandler(boolean[] completed, String url, Prefetcher.Callback2 callback) {
        this.completed = completed;
        this.finalCallback = callback;
    }

    @Override
    public void onResponse(ResponseStatus responseStatus, PrefetchResult prefetchResult, JSONObject json) {
        synchronized (this.completed) {
            if (this.completed[0]) {
                return;
            }
            this.completed[0] = true;
        }
        String.valueOf(responseStatus);
        this.finalCallback.onResult(prefetchResult);
    }
}
