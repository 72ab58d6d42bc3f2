/*
 * Static helpers that open the app's store listing and send analytics events to both Flurry and
 * Firebase Analytics. trackEvent is the common sink: trackError and trackException build a
 * property map around a message and pass it on. trackScreenView logs its own fixed event to both
 * services. Each tracking call sends nothing when the context is null.
 */
package app.lifecycle;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.os.BundleKt;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import app.services.AnalyticsProvider;
import app.services.LocalStore;
import app.services.ServiceLocator;

public final class TrackingHelper {

	/**
	 * Tries the store app's market scheme first, then reuses the same intent with a web page URI,
	 * and shows a short toast only if neither can be started.
	 */
	public static void openPlayStore(Context context, String packageName) {
		boolean playStoreStarted = false;
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse("market://details?id="+packageName));
		try {
			context.startActivity(intent);
			playStoreStarted = true;
		}
		catch (ActivityNotFoundException ignored) {}

		if (!playStoreStarted) {
			boolean webStoreStarted = false;
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			try {
				context.startActivity(intent);
				webStoreStarted = true;
			}
			catch (ActivityNotFoundException ignored) {}
			if (!webStoreStarted) {
				Toast.makeText(context, "Google play app seems not installed", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static void trackEvent(Context ctx, String event, HashMap<String, String> params) {
		if (ctx != null) {
			ServiceLocator serviceLocator = new ServiceLocator(ctx);
			LocalStore store = serviceLocator.lazyStore.getValue();
			// A null params map is sent as an empty map, so Flurry always receives a non-null map.
			FlurryAgent.logEvent(event, params != null ? params : Collections.<String, String>emptyMap());
			AnalyticsProvider analyticsProvider = serviceLocator.analyticsProvider.getValue();
			analyticsProvider.getClass();
			Bundle bundle = new Bundle();
			// Each entry becomes a string extra in the Bundle passed to Firebase.
			if (params != null) {
				for (Map.Entry<String, String> element : params.entrySet()) {
					bundle.putString(element.getKey(), element.getValue());
				}
			}
			FirebaseAnalytics analytics = analyticsProvider.analytics.getValue();
			analytics.logEvent(event, bundle);
		}
	}

	public static void trackScreenView(Context context, String name) {
		if (context != null) {
			ServiceLocator serviceLocator = new ServiceLocator(context);
			LocalStore store = serviceLocator.lazyStore.getValue();
			// The screen name travels under the key screen_view, the same as the event name.
			HashMap<String, String> props = new HashMap<>(Collections.singletonMap("screen_view", name));
			FlurryAgent.logEvent("screen_view", props);
			AnalyticsProvider analyticsProvider = serviceLocator.analyticsProvider.getValue();
			FirebaseAnalytics analytics = analyticsProvider.analytics.getValue();
			Bundle bundle = BundleKt.bundleOf(new Pair<>("screen_view", name));
			analytics.logEvent("screen_view", bundle);
		}
	}

	public static void trackError(Context context, String category, String message, HashMap params) {
		// The message falls back to Unknown error when null. Caller params are merged after it, so
		// a params entry named message overrides it. Example: message null and params {code=42}
		// give {message=Unknown error, code=42}.
		HashMap properties = new HashMap<>(Collections.singletonMap("message", message == null ? "Unknown error" : message));
		if (params != null) {
			if (params.isEmpty()) {
				// An empty map is treated like null; both leave only the message.
				params = null;
			}
			if (params != null) {
				properties.putAll(params);
			}
		}
		trackEvent(context, category, properties);
	}


	public static void trackException(Context context, String category, Throwable throwable, HashMap params) {
		String text;
		// Covers both a null throwable and one whose getMessage returns null.
		if (throwable == null || (text = throwable.getMessage()) == null) {
			text = "Unknown error";
		}
		HashMap properties = new HashMap<>(Collections.singletonMap("message", text));
		if (params != null) {
			if (params.isEmpty()) {
				params = null;
			}
			if (params != null) {
				properties.putAll(params);
			}
		}
		trackEvent(context, category, properties);
	}


}
