/*
 * Global registry of sessions, kept in separate active and inactive lists.
 */
package app.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import sessions.Session;

public final class SessionRegistry {

	public static SessionRegistry INSTANCE = new SessionRegistry();

	public final ArrayList<Session> activeViews = new ArrayList<>();

	public final ArrayList<Session> inactiveViews = new ArrayList<>();

	public final Collection<Session> getActiveSessions() {
		// Returns a read-only live view, not a copy, so later changes to activeViews show through.
		return Collections.unmodifiableCollection(activeViews);
	}
}
