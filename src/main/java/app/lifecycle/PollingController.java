/*
 * Starts the shared polling scheduler when the app comes to the foreground and cancels its pending
 * poll task when the app goes to the background.
 */
package app.lifecycle;

import observers.Observer;
import observers.ObserverClient;

import polling.PollingScheduler;

import providers.TypedProvider;

import app.telemetry.RoomDatabaseBuilder;

public final class PollingController implements ActivityLifecycleTracker.Listener, ObserverClient {

	public static PollingController INSTANCE;

	public final RoomDatabaseBuilder wrapper;

	public SessionRegistry sessionManager;

	public float fraction = 0.0F;

	public Observer observer;

	public final TypedProvider clock;

	/**
	 * Lazily builds the single instance on the first call, with a new RoomDatabaseBuilder and
	 * TypedProvider.
	 */
	public static PollingController getInstance() {
		if (INSTANCE == null) {
			RoomDatabaseBuilder wrapper = new RoomDatabaseBuilder();
			TypedProvider clock = new TypedProvider(6);
			INSTANCE = new PollingController(clock, wrapper);
		}
		return INSTANCE;
	}

	@Override
	public void onStateChanged(boolean foreground) {
		if (foreground) {
			// getClass() on the static INSTANCE throws NullPointerException if the scheduler
			// singleton is missing; start itself is static.
			PollingScheduler.INSTANCE.getClass();
			PollingScheduler.start();
		} else {
			PollingScheduler.INSTANCE.getClass();
			if (PollingScheduler.handler != null) {
				PollingScheduler.handler.removeCallbacks(PollingScheduler.pollTask);
				// Clearing handler turns a second background call into a no-op, because the null
				// check then fails.
				PollingScheduler.handler = null;
			}
		}
	}

	public PollingController(TypedProvider clock, RoomDatabaseBuilder wrapper) {
		this.clock = clock;
		this.wrapper = wrapper;
	}
}
