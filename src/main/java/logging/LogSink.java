/*
 * Log destination that writes leveled entries and reports an ErrorPolicy per string.
 */
package logging;

public interface LogSink {
    ErrorPolicy getErrorPolicy(String p0);

    ErrorPolicy getFallbackPolicy(String p0);

    void write(LogLevel p0, String p1, int p2, String p3, String p4);
}
