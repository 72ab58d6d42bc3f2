/*
 * Holds ad display settings and maps them to and from JSON. fromJson fills absent keys with
 * defaults: enable and enableFullExit true, interval and timeout 30, screenInterval 3. toJson
 * writes those same defaults for null fields, so a round trip gives a fully filled object.
 * disabled_networks is matched to AdNetwork entries by case-insensitive key comparison.
 */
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
        fun fromJson(json: JSONObject?): AdSettings {
            // Null input gives constructor defaults, so interval, timeout and screenInterval stay
            // null, unlike the 30, 30 and 3 that an empty JSON object yields.
            if (json == null)
                return AdSettings()

            val settings = try {
                AdSettings().apply {
                    this.enable = json.optBoolean("enable", true)
                    this.interval = json.optInt("interval", 30)
                    this.enableFullExit = json.optBoolean("enable_full_exit", true)
                    this.timeout = json.optInt("timeout", 30)

                    this.disabledNetworks = json.optJSONArray("disabled_networks")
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

                    this.screenInterval = json.optInt("screen_interval", 3)
                }
            } catch (e: Exception) {
                // Any exception while filling returns fresh constructor defaults and drops the
                // values already read.
                e.printStackTrace()
                AdSettings()
            }

            return settings
        }

        fun toJson(settings: AdSettings?) : JSONObject? {
            if (settings == null)
                return null

            return try {
                JSONObject().apply {
                    put("enable", settings.enable)
                    put("interval", settings.interval ?: 30)
                    put("enable_full_exit", settings.enableFullExit)
                    put("timeout", settings.timeout ?: 30)

                    // A null or empty set leaves the key out, and fromJson then reads it back as
                    // null.
                    settings.disabledNetworks
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { networks ->
                            val array = JSONArray()
                            for (network in networks) {
                                array.put(network.key)
                            }
                            put("disabled_networks", array)
                        }

                    put("screen_interval", settings.screenInterval ?: 3)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
