package parser

import adconfig.AdUnitItem
import org.json.JSONObject

object AdUnitParser {
    /**
     * Reads the "units" object that AdManager stores: each key is a placement, each value an array
     * of {unit_id, network, enable}, the inverse of AdUnitItem.AdUnitJson.toJsonArray. Items
     * without a unit id or network are skipped.
     */
    fun parseAdUnits(units: JSONObject?): Map<String, List<AdUnitItem>>? {
        if (units == null)
            return null

        return units.keys().asSequence().associateWith { key ->
            val array = units.optJSONArray(key)
            (0 until (array?.length() ?: 0)).mapNotNull { index ->
                val item = array?.optJSONObject(index) ?: return@mapNotNull null
                val unit = item.optString("unit_id").takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                val network = item.optString("network").takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                AdUnitItem(network, unit, item.optBoolean("enable", true))
            }
        }
    }
}
