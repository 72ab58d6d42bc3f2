/*
 * Captures a view, its canonical class name and a session tracker for later tracking. sessionId is
 * always null from this constructor, and getCanonicalName yields null for anonymous or local view
 * classes.
 */
package app.lifecycle;

import android.view.View;

import sessions.SessionTracker;

import viewrefs.TrackedView;

public final class ViewTrackingContext {

	public final TrackedView viewHolder;

	public final String viewClass;

	public final SessionTracker tracker;

	public final String sessionId;

	public ViewTrackingContext(View view, SessionTracker tracker) {
		this.viewHolder = new TrackedView(view);
		this.viewClass = view.getClass().getCanonicalName();
		this.tracker = tracker;
		this.sessionId = null;
	}
}
