/*
 * When run, wraps the transfer manager in an IndexedCallback with code 6 and dispatches it for the
 * TransferListener type through the manager's listener registry.
 */
package app.cast;

import java.util.Objects;

public final class CallbackTask implements Runnable {
    public final TransferManager manager;
    public CallbackTask(TransferManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        TransferManager manager = this.manager;
        app.task.IndexedCallback callback = new app.task.IndexedCallback(manager, 6);

        // The registry is read when the task runs, not when it is built. If it is null, run fails
        // with NullPointerException before anything is dispatched.
        app.events.ListenerRegistry registry = manager.listenerRegistry;
        Objects.requireNonNull(registry, "null reference");

        registry.dispatch(callback, app.events.TransferListener.class);
    }
}
