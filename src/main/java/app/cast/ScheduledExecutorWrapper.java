/*
 * Adapts a ScheduledExecutorService so each scheduled job runs inside a task object, which is
 * paired with the delegate's ScheduledFuture in a TaskScheduledFuture. One-shot jobs become
 * TrustedTask and periodic ones PeriodicTask, while the delegate does the timing.
 */
package app.cast;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorWrapper extends ForwardingExecutor implements ScheduledExecutorService {
    public final ScheduledExecutorService delegate;

    public ScheduledExecutorWrapper(ScheduledExecutorService d) {
        super(d);
        delegate = d;
    }

    @Override
    public final ScheduledFuture schedule(Runnable set, long delay, TimeUnit unit) {
        // Wraps the Runnable as a Callable returning null, so both schedule overloads share the
        // TrustedTask path.
        TrustedTask f = new TrustedTask(Executors.callable(set, null));
        return new TaskScheduledFuture(f, delegate.schedule(f, delay, unit));
    }

    @Override
    public final ScheduledFuture schedule(Callable call, long delay, TimeUnit unit) {
        TrustedTask f = new TrustedTask(call);
        return new TaskScheduledFuture(f, delegate.schedule(f, delay, unit));
    }

    @Override
    public final ScheduledFuture scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // The same PeriodicTask object runs on every period, and the returned future pairs it with
        // the delegate's repeating future.
        PeriodicTask t = new PeriodicTask(command);
        return new TaskScheduledFuture(t, delegate.scheduleAtFixedRate(t, initialDelay, period, unit));
    }

    @Override
    public final ScheduledFuture scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        PeriodicTask t = new PeriodicTask(command);
        return new TaskScheduledFuture(t, delegate.scheduleWithFixedDelay(t, initialDelay, delay, unit));
    }
}
