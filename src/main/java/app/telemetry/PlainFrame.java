/*
 * Frame with no fields of its own; its JSON holds only the base version.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlainFrame extends BaseFrame {
    @Override
    public final JSONObject toJson() throws JSONException {
        return super.toJson();
    }
}
