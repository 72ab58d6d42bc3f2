package app.telemetry;

/**
 * Process-wide static switches. Both start false.
 */
public final class FeatureFlags2 {
    public static boolean verboseEnabled;
    public static boolean debugEnabled;
}
