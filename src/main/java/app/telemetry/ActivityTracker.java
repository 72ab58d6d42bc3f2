/*
 * Turns activity lifecycle callbacks into screen-time events and foreground or background timing
 * reports, keeping all of its state in the shared SessionTracker. onActivityResumed opens a
 * ScreenRecord for the activity and, after the first layout pass, logs a start event for it.
 * onActivityPaused logs the matching end event with a duration and drops the record. A count of
 * resumed activities detects the app moving between foreground and background, and the span
 * between those moves goes to SessionTracker.reportScreenTime. onActivityStopped and
 * onAppBackgrounded only update the layout timing used by later measurements.
 */
package app.telemetry;

import android.app.Activity;
import android.view.ViewTreeObserver;

public final class ActivityTracker implements ActivityLifecycleMonitor.ActivityCallbacks {
   public final SessionTracker session;

   public ActivityTracker(SessionTracker session) {
        this.session = session;
   }

   @Override
   public final void onActivityResumed(Activity activity) {
        String previousScreen;
        activity.toString();
        String screenName = activity.getClass().getSimpleName();
        // The record about to be replaced supplies the previous screen name, so records chain
        // screen names in resume order; on the first resume the previous name is null.
        if (this.session.currentScreen == null) {
            previousScreen = null;
        } else {
            previousScreen = this.session.currentScreen.screenName;
        }
        this.session.currentScreen = new ScreenRecord(screenName, previousScreen);
        // Keyed by the activity's toString so onActivityPaused can find the same record; a second
        // resume of the same instance replaces the entry.
        this.session.screens.put(activity.toString(), this.session.currentScreen);
        int count = this.session.activityCount;
        this.session.activityCount = count + 1;
        // A count of 1 means the app has just come to the foreground. The report is skipped when
        // the last pause was a configuration change, so a rotation does not split the span.
        // Example: lastTimeNanos 1,000,000,000 and now 3,500,000,000 give 2500 ms.
        if (count + 1 == 1 && !this.session.changingConfigurations) {
            activity.toString();
            long nanoTime = System.nanoTime();
            long elapsedMillis = (long) (((double) (nanoTime - this.session.lastTimeNanos)) / 1000000.0d);
            this.session.lastTimeNanos = nanoTime;
            // Restarts both clocks: lastTimeNanos now times the foreground span, and
            // lastLayoutNanos times the wait for the first layout.
            this.session.lastLayoutNanos = nanoTime;
            if (this.session.reportingEnabled) {
                SessionTracker.reportScreenTime("fl.background.time", activity.getClass().getSimpleName(), elapsedMillis);
            }
        }
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
           @Override
           public final void onGlobalLayout() {
                // Removes itself first so that it acts on a single layout pass only.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (ActivityTracker.this.session.reportingEnabled && ActivityTracker.this.session.currentScreen != null) {
                    ScreenRecord screenRecord = ActivityTracker.this.session.currentScreen;
                    screenRecord.layoutTime = (long) (((double) (System.nanoTime() - ActivityTracker.this.session.lastLayoutNanos)) / 1000000.0d);
                    ScreenRecord screenRecord2 = ActivityTracker.this.session.currentScreen;
                    // Each screen is reported only once until it is left again
                    if (!screenRecord2.reported) {
                        EventLogger eventLogger = EventLogger.getInstance();
                        String previous = screenRecord2.previousScreen;
                        if (previous != null) {
                            screenRecord2.params.put("fl.previous.screen", previous);
                        }
                        screenRecord2.params.put("fl.current.screen", screenRecord2.screenName);
                        screenRecord2.params.put("fl.resume.time", Long.toString(screenRecord2.resumeTime));
                        screenRecord2.params.put("fl.layout.time", Long.toString(screenRecord2.layoutTime));
                        // Logged with both trailing flags true; onActivityPaused logs the same
                        // event name with the last flag false after adding a duration.
                        if (FeatureFlags.isEnabled(16)) {
                            eventLogger.logEvent("Flurry.ScreenTime", 6, screenRecord2.params, true, true);
                        }
                        // Set even when the feature check skipped logging; onActivityPaused checks
                        // it before adding the duration.
                        screenRecord2.reported = true;
                    }
                }
            }
        });
   }

   @Override
   public final void onActivityPaused(Activity activity) {
        ScreenRecord screenRecord = (ScreenRecord) this.session.screens.remove(activity.toString());
        SessionTracker sessionTracker = this.session;
        // Kept for the next resume, which skips the background report when this pause was a
        // configuration change.
        sessionTracker.changingConfigurations = activity.isChangingConfigurations();
        int remaining = this.session.activityCount - 1;
        this.session.activityCount = remaining;
        // Zero resumed activities means the app left the foreground. The span since the last
        // foreground start is reported, and lastTimeNanos then starts timing the background span.
        if (remaining == 0) {
            if (!this.session.changingConfigurations) {
                activity.toString();
                long nanoTime = System.nanoTime();
                long elapsedMillis = (long) (((double) (nanoTime - this.session.lastTimeNanos)) / 1000000.0d);
                this.session.lastTimeNanos = nanoTime;
                if (this.session.reportingEnabled) {
                    SessionTracker.reportScreenTime("fl.foreground.time", activity.getClass().getSimpleName(), elapsedMillis);
                }
            }
        }
        // Only a record whose start event was prepared gets an end event, with its duration
        // measured from startNanos.
        if (this.session.reportingEnabled && screenRecord != null && screenRecord.reported) {
            EventLogger eventLogger = EventLogger.getInstance();
            screenRecord.params.put("fl.duration", Long.toString((long) (((double) (System.nanoTime() - screenRecord.startNanos)) / 1000000.0d)));
            if (FeatureFlags.isEnabled(16)) {
                eventLogger.logEvent("Flurry.ScreenTime", 6, screenRecord.params, true, false);
            }
            screenRecord.reported = false;
        }
   }

   @Override
   public final void onActivityStopped(Activity activity) {
        if (this.session.reportingEnabled && this.session.currentScreen != null) {
            // Stores the ms since lastLayoutNanos; the layout listener sends this value as the
            // resume time parameter when it builds the start event.
            this.session.currentScreen.resumeTime = (long) (((double) (System.nanoTime() - this.session.lastLayoutNanos)) / 1000000.0d);
        }
   }

   @Override
   public final void onAppBackgrounded() {
        // Resets the reference point for the next layout and stop measurements.
        this.session.lastLayoutNanos = System.nanoTime();
   }
}
