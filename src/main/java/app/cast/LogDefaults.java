/*
 * Defines a zero default level and fetches this class's logger on load.
 */
package app.cast;

import java.util.logging.Logger;

public final class LogDefaults {
    public static final int DEFAULT_LEVEL;
    static {
        DEFAULT_LEVEL = 0;
        Logger.getLogger(LogDefaults.class.getName());
    }
}
