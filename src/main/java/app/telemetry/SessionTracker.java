/*
 * Process-wide state shared by the activity callbacks: current and per-activity screen records,
 * the resumed-activity count and the timing stamps. reportScreenTime adds one duration, as a
 * decimal string under the given key, to the map it builds for the screen, then logs that map when
 * the feature check passes.
 */
package app.telemetry;

import java.util.HashMap;

public final class SessionTracker {
   public static SessionTracker instance;
   public ScreenRecord currentScreen;
   public ActivityTracker lifecycleCallback;
   public boolean reportingEnabled = false;
   public long lastLayoutNanos = 0;
   public long lastTimeNanos = 0;
   public int activityCount = 0;
   /**
    * Written on every pause; while true, the next resume does not report a background span.
    */
   public boolean changingConfigurations = false;
   /**
    * Maps an activity's toString to its ScreenRecord from resume until pause.
    */
   public HashMap screens = new HashMap();

   public static void reportScreenTime(String timeKey, String screenName, long durationMillis) {
        HashMap hashMap = androidx.appcompat.widget.y1_2.e("fl.current.screen", screenName);
        hashMap.put(timeKey, Long.toString(durationMillis));
        EventLogger eventLogger = EventLogger.getInstance();
        if (FeatureFlags.isEnabled(16)) {
            eventLogger.logEvent("Flurry.ForegroundTime", 6, hashMap, false, false);
        }
   }
}
