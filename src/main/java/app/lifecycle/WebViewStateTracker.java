/*
 * Lifecycle tracker subclass that forwards foreground changes into the web views of active
 * sessions. It also keeps the app counted as foreground while any session view holds window focus.
 */
package app.lifecycle;

import android.annotation.SuppressLint;
import android.view.View;

import java.util.Collections;

import publishing.SessionPublisher;

import sessions.Session;

public final class WebViewStateTracker extends ActivityLifecycleTracker {

	@SuppressLint("StaticFieldLeak")
	public static WebViewStateTracker INSTANCE = new WebViewStateTracker();

	@Override
	public final void onForegroundChanged(boolean foreground) {
		String state = foreground ? "foregrounded" : "backgrounded";
		for (Session session : Collections.unmodifiableCollection(SessionRegistry.INSTANCE.activeViews)) {
			SessionPublisher tracker = session.publisher;
			// Sessions whose web view reference has been cleared are skipped; the rest receive
			// setState with foregrounded or backgrounded.
			if (tracker.webViewReference.get() != null) {
				TrackingHelperInternals.evaluateJavascript(tracker.getWebView(), "setState", state);
			}
		}
	}

	@Override
	public final boolean hasFocusedWindow() {
		for (Session session : SessionRegistry.INSTANCE.getActiveSessions()) {
			View view = session.viewReference.get();
			if (view != null && view.hasWindowFocus()) {
				return true;
			}
		}
		return false;
	}
}
