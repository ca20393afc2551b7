package app.cast;

public final class WaiterNode {

    public static final WaiterNode NONE = new WaiterNode(false);

    public volatile Thread waiterThread;

    public volatile WaiterNode nextWaiter;

    /**
     * Creates a node without a waiter thread, as used for NONE.
     */
    public WaiterNode(boolean unused) {
    }

    /**
     * Registers the current thread as this node's waiter.
     */
    public WaiterNode() {
        PendingResult.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }
}
