/*
 * Listens for app foreground changes. On each background-to-foreground transition it stamps a new
 * last-active time and, when notifyEnabled is set, pushes that time to every active session's
 * publisher.
 */
package app.lifecycle;

import java.util.Date;

import providers.TypedProvider;

import sessions.Session;

public final class ForegroundTracker implements ActivityLifecycleTracker.Listener {

	public static ForegroundTracker INSTANCE = new ForegroundTracker(new ActivityLifecycleTracker());

	public ActivityLifecycleTracker lifecycle;

	public boolean foreground;
	public boolean notifyEnabled;

	public Date lastActiveDate;

	public ForegroundTracker(ActivityLifecycleTracker lifecycle) {
		this.lifecycle = lifecycle;
	}

	@Override
	public void onStateChanged(boolean foreground) {
		if ((!this.foreground) && foreground) {
			Date now;
			switch (stateHolder.type) {
				case 7:
					now = new Date();
					break;
				default:
					now = new Date();
					break;
			}
			// Only moves lastActiveDate forward; a clock reading at or before the stored date
			// leaves it unchanged and sends nothing.
			if (lastActiveDate == null || now.after(lastActiveDate)) {
				lastActiveDate = now;
				if (notifyEnabled) {
					for (Session session : SessionRegistry.INSTANCE.getActiveSessions()) {
						// Each session gets its own clone, so none can alter the shared date.
						session.publisher.updateLastActivity(lastActiveDate != null ? (Date) lastActiveDate.clone() : null);
					}
				}
			}
		}
		// Stored on every call, so a repeated true with no false in between is not a new
		// transition.
		this.foreground = foreground;
	}

	public TypedProvider stateHolder = new TypedProvider(7);
}
