// Stand-in for Firebase Remote Config, which no registry serves: only what this app calls. It serves
// the values of the JSON file that the system property "remote.config" names
// (-Dremote.config=/path/file.json); with none named, nothing is served and each caller's default applies.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    /** The values of the file that the system property "remote.config" names, read anew each call. */
    public static JSONObject values() {
        String path = System.getProperty("remote.config");
        if (path == null || path.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Task.done(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Task.done(true);
    }

    public boolean getBoolean(String key) {
        return values().optBoolean(key, false);
    }

    public long getLong(String key) {
        return values().optLong(key, 0L);
    }

    public String getString(String key) {
        Object value = values().opt(key);
        return value == null ? "" : value.toString();
    }
}
