/*
 * Runnable that, when it fires, logs the manager's transfer type and then ends the transfer with
 * code 101.
 */
package app.cast;

public final class TransferTimeoutTask implements Runnable {
    public final TransferManager manager;
    public TransferTimeoutTask(TransferManager manager) {
        this.manager = manager;
    }
    @Override
    public final void run() {
        TransferManager manager = this.manager;
        // transferType is read before endTransfer runs, so the log shows the value held at the
        // moment the timeout fired.
        TransferManager.logger.debug("transfer with type = %d has timed out", manager.transferType);
        manager.endTransfer(101); // timed out
    }
}
