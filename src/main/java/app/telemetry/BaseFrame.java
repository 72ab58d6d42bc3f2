/*
 * Base for telemetry frames: toJson writes the frame version, and subclasses add their fields to
 * the object it returns.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseFrame {
    public int version = 1;

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("fl.frame.version", version);
        return jsonObject;
    }
}
