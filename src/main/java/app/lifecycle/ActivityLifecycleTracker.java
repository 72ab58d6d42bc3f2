/*
 * Derives one app-level foreground flag from activity lifecycle callbacks and reports changes to
 * it. A start marks the app foreground at once. A stop re-checks the process importance and the
 * hasFocusedWindow hook, so the flag flips back only when neither still holds. Each change goes
 * first to the overridable onForegroundChanged and then to listener, and only while enabled is
 * true.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	/**
	 * Hook for subclasses, called before listener on each reported change; does nothing here.
	 */
	public void onForegroundChanged(boolean foreground) {}

	public interface Listener {

		void onStateChanged(boolean foreground);
	}

	public Listener listener;

	public boolean enabled;

	public boolean appInForeground;

	/**
	 * Asks the system for this process's importance. Anything other than IMPORTANCE_FOREGROUND
	 * counts as background unless hasFocusedWindow reports a focused window.
	 */
	public final boolean isAppForeground() {
		ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(myProcess);
		return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || hasFocusedWindow();
	}

	/**
	 * Default has no window knowledge; subclasses override it to keep the app counted as
	 * foreground.
	 */
	public boolean hasFocusedWindow() {
		return false;
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

	@Override
	public final void onActivityStarted(Activity activity) {
		if (!appInForeground) {
			// The flag is stored even while disabled, so enabling later does not replay a change
			// that already happened.
			appInForeground = true;
			if (enabled) {
				onForegroundChanged(true);
				if (listener != null) {
					listener.onStateChanged(true);
				}
			}
		}
	}

	@Override
	public final void onActivityResumed(Activity activity) {}

	@Override
	public final void onActivityPaused(Activity activity) {}

	@Override
	public final void onActivityStopped(Activity activity) {
		boolean foreground = isAppForeground();
		if (appInForeground != foreground) {
			appInForeground = foreground;
			if (enabled) {
				onForegroundChanged(foreground);
				if (listener != null) {
					listener.onStateChanged(foreground);
				}
			}
		}
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

	@Override
	public final void onActivityDestroyed(Activity activity) {}
}
