/*
 * Frame for a user property: toJson puts id, uptime, key and an empty values array on top of the
 * base version object.
 */
package app.telemetry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UserPropertyFrame extends BaseFrame {

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.user.property.id", 0);
        jsonObject.put("fl.user.property.uptime", 0L);
        // JSONObject.put with a null value removes the key instead of storing it.
        jsonObject.put("fl.user.property.key", null);
        jsonObject.put("fl.user.property.values", new JSONArray());
        throw null;
    }
}
