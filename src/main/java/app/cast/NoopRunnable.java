/*
 * Runnable with an empty body; running it has no effect, and it holds no state.
 */
package app.cast;

public final class NoopRunnable implements Runnable {
    @Override
    public void run() {
        // No-op runnable
    }
}
