/*
 * One ad unit entry (network name, unit id and a mutable enable flag) and its conversion into a
 * JSON array of objects with the keys unit_id, network and enable.
 */
package adconfig

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class AdUnitItem(
    val adNetwork: String,
    val adUnit: String,
    var enable: Boolean,
) {

    object AdUnitJson {
        fun toJsonArray(list: List<AdUnitItem?>) : JSONArray? {
            // An empty list gives null, not an empty array; AdManager.saveConfig relies on this to
            // leave the key out.
            if (list.isEmpty())
                return null

            return JSONArray().apply {
                for (item in list) {
                    val itemJson = try {
                        // Null items, and items whose object fails to build, are skipped, so the
                        // array can be shorter than the list.
                        item?.let {
                            JSONObject().apply {
                                put("unit_id", it.adUnit)
                                put("network", it.adNetwork)
                                put("enable", it.enable)
                            }
                        }

                    } catch (e: JSONException) {
                        e.printStackTrace()
                        null
                    }
                    if (itemJson != null) {
                        put(itemJson)
                    }
                }
            }
        }

    }
}
