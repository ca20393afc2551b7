/*
 * Holds the shared parts of the prefetch flow: a single-thread scheduler for per-URL timeouts, a
 * static task queue for PrefetchResult, the callback interface the stages implement, and small
 * mutable holders for the run counter and the final result.
 */
package app.prefetch;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.result.PrefetchResult;
import app.task.TaskQueue;

public class Prefetcher {
    public static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public static TaskQueue<PrefetchResult> loader = new TaskQueue<>();

    public interface Callback2 {
        void onResult(PrefetchResult prefetchResult);
    }

    public static class CounterState {
        public boolean finished;
        public int index;
        public int total;

        public CounterState(ResultHandler handler) {
            this.total = 0;
            this.index = 0;
            this.finished = false;
        }
    }

    public static class ResultHolder {
        public PrefetchResult result;

        public ResultHolder(ResultHandler handler) {
        }
    }
}
