package app.telemetry;

/**
 * Process-wide switches for verbose and debug logging. Both start false.
 */
public final class LogFlags {
    public static boolean verboseEnabled;
    public static boolean debugEnabled;
}
