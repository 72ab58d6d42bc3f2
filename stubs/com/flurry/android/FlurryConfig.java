// Stand-in for the Flurry SDK's remote config, which no registry serves: only what this app calls.
// It serves the values of the JSON file that the system property "remote.config" names
// (-Dremote.config=/path/file.json), the same file as the Firebase stand-in; with none named, nothing
// is served and each caller's default applies. A fetch succeeds at once.
package com.flurry.android;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlurryConfig {
    private static final FlurryConfig instance = new FlurryConfig();
    private final List<FlurryConfigListener> listeners = new CopyOnWriteArrayList<>();

    public static FlurryConfig getInstance() {
        return instance;
    }

    public void registerListener(FlurryConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(FlurryConfigListener listener) {
        listeners.remove(listener);
    }

    public void fetchConfig() {
        for (FlurryConfigListener listener : listeners) {
            listener.onFetchSuccess();
        }
    }

    public boolean activateConfig() {
        for (FlurryConfigListener listener : listeners) {
            listener.onActivateComplete(false);
        }
        return true;
    }

    public String getString(String key, String defaultValue) {
        Object value = FirebaseRemoteConfig.values().opt(key);
        return value == null ? defaultValue : value.toString();
    }

    public long getLong(String key, long defaultValue) {
        return FirebaseRemoteConfig.values().optLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return FirebaseRemoteConfig.values().optBoolean(key, defaultValue);
    }
}
