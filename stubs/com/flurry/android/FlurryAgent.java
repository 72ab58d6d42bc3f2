// Stand-in for the Flurry SDK, which no registry serves: only what this app calls. Starting it
// records nothing and sends nothing.
package com.flurry.android;

import android.content.Context;
import android.text.TextUtils;

public final class FlurryAgent {
    private static volatile boolean initialized;

    private FlurryAgent() {
    }

    /** Logs an event with its parameters; nothing is recorded or sent. */
    public static void logEvent(String eventId, java.util.Map<String, String> parameters) {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static class Builder {
        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        public Builder withPerformanceMetrics(int metrics) {
            return this;
        }

        public void build(Context context, String apiKey) {
            if (TextUtils.isEmpty(apiKey)) {
                throw new IllegalArgumentException("API key not specified");
            }
            initialized = true;
        }
    }
}
