package adconfig

import ads.AdNetwork
import java.util.Locale
import textutil.isBlankText
import org.json.JSONArray
import org.json.JSONObject

class AdSettings {
    /**
     * Bật/tắt quảng cáo
     */
    var enable : Boolean = true

    /**
     * Khoảng cách giữa 2 lần hiển thị
     */
    var interval : Int? = null

    /**
     * Exit full screen
     */
    var enableFullExit : Boolean = true

    /**
     * Timeout
     */
    var timeout : Int? = null

    /**
     * Danh sách mạng quảng cáo bị vô hiệu hoá
     */
    var disabledNetworks: Set<AdNetwork>? = null

    var screenInterval : Int? = null

    object AdSettingsJson {
        fun fromJson(obj: JSONObject?): AdSettings {
            // A missing object gives bare defaults with interval, timeout and screenInterval null,
            // unlike the 30, 30 and 3 used for a present object.
            if (obj == null)
                return AdSettings()

            val obj = try {
                AdSettings().apply {
                    this.enable = obj.optBoolean("enable", true)
                    // optInt falls back to the default when the key is absent or not numeric.
                    this.interval = obj.optInt("interval", 30)
                    this.enableFullExit = obj.optBoolean("enable_full_exit", true)
                    this.timeout = obj.optInt("timeout", 30)

                    // Blank entries and names matching no AdNetwork are dropped, compared
                    // case-insensitively; an empty array gives an empty set, a missing one null.
                    this.disabledNetworks = obj.optJSONArray("disabled_networks")
                        ?.let { arrayJson ->
                            (0 until arrayJson.length()).mapNotNull { index ->
                                val key = arrayJson.optString(index)?.takeIf { !isBlankText(it) }
                                    ?: return@mapNotNull null
                                AdNetwork.values().firstOrNull {
                                    it.key.lowercase(Locale.getDefault()) == key.lowercase(Locale.getDefault())
                                }
                            }
                        }
                        ?.toMutableSet()

                    this.screenInterval = obj.optInt("screen_interval", 3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                AdSettings()
            }

            return obj
        }

        fun toJson(obj: AdSettings?) : JSONObject? {
            if (obj == null)
                return null

            return try {
                JSONObject().apply {
                    put("enable", obj.enable)
                    // Null fields are written with the same defaults fromJson applies, so a round
                    // trip fills them in.
                    put("interval", obj.interval ?: 30)
                    put("enable_full_exit", obj.enableFullExit)
                    put("timeout", obj.timeout ?: 30)

                    // An empty set is left out, so reading it back yields null, not an empty set.
                    obj.disabledNetworks
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { networks ->
                            val array = JSONArray()
                            for (network in networks) {
                                array.put(network.key)
                            }
                            put("disabled_networks", array)
                        }

                    put("screen_interval", obj.screenInterval ?: 3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
