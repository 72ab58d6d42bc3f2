/*
 * A frame reporting a notification key and whether notifications are enabled, added to the base
 * frame's JSON.
 */
package app.telemetry;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationState extends BaseFrame {
    public final String notificationKey;
    public final boolean notificationEnabled;

    public NotificationState(@NonNull String notificationKey, boolean notificationEnabled) {
        this.notificationKey = notificationKey;
        this.notificationEnabled = notificationEnabled;
    }

    @Override // app.telemetry.BaseFrame
    public final JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // A null or empty key is left out, while the enabled flag is always written.
        if (!TextUtils.isEmpty(this.notificationKey)) {
            json.put("fl.notification.key", this.notificationKey);
        }
        json.put("fl.notification.enabled", this.notificationEnabled);
        return json;
    }
}
