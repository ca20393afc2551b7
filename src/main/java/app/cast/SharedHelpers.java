/*
 * Holds static number and hash helpers and serves as both a value supplier and a remote action. As
 * an action it calls the client's cast service and then completes the task, so the task finishes
 * only if that call returns without throwing.
 */
package app.cast;

import android.os.RemoteException;

public final class SharedHelpers implements common.ServiceComponent, remote.RemoteAction {
    public static final SharedHelpers INSTANCE = new SharedHelpers();
    public static final SharedHelpers alt = new SharedHelpers();

    // maps 0..6 to 1..7, anything else to 0
    public static int plusOneOrZero(int n) {
        return switch (n) {
            case 0 -> 1;
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 5;
            case 5 -> 6;
            case 6 -> 7;
            default -> 0;
        };
    }

    // scrambles the bits of a hash code: multiply, rotate left by 15, multiply again
    public static int mixHash(int h) {
        // Each product is truncated to int, so results wrap modulo 2^32; for example, h = 0 gives
        // 0.
        return (int) ((461845907L * Integer.rotateLeft((int) (-862048943L * h), 15)));
    }

    @Override
    public Object get() {
        common.FlagSource source = common.FlagSources.DEFAULT;
        return features.FlagGroup.INSTANCE.current().value();
    }

    @Override
    public void accept(Object o, Object o2) throws RemoteException {
        // Expects a CastClient and a TaskSource; other types throw ClassCastException.
        castclient.CastClient service = (castclient.CastClient) o;
        tasks.TaskSource completer = (tasks.TaskSource) o2;

        castclient.ApiKey tempDescriptor = castcore.CastApi.CLIENT_KEY;

        ((castclient.CastService) service.getService()).call();

        // completes the task without a result
        completer.task.setResult(null);
    }
}
