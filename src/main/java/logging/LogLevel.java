/*
 * Five severity levels, LevelDebug through LevelNone, passed to LogSink.write.
 */
package logging;

public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone;
}
