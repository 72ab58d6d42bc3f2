/*
 * Frame carrying an app orientation value, which toJson writes after the base version field.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrientationFrame extends BaseFrame {
    public final int orientation;

    public OrientationFrame(int orientation) {
        // Negative inputs are clamped, so the stored orientation is never below zero; for example,
        // -1 becomes 0.
        if (orientation < 0) { orientation = 0; }
        this.orientation = orientation;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        jsonObject.put("fl.app.orientation", orientation);
        return jsonObject;
    }
}
