package adconfig

import android.annotation.SuppressLint
import android.content.Context
import app.telemetry.RoomDatabaseBuilder
import org.json.JSONObject
import settings.GlobalSettings

class AdManager(val context: Context) {
    companion object {
        /**
         * Suppresses the lint warning for keeping a Context in a static field.
         */
        @SuppressLint("StaticFieldLeak")
        var instance: AdManager? = null
    }

    private val sharedPreferences by lazy { context.getSharedPreferences("AppAdsConfig", Context.MODE_PRIVATE) }

    private var cachedConfig: AppConfig? = null
    var lastTime: Long = 0
    var count: Int = 0

    fun getConfig(): AppConfig? {
        // Stored JSON is tried first, then the default file; if parsing gives null, the cache
        // stays empty and this retries on every call.
        if (cachedConfig == null) {
            val config = {
                var content = sharedPreferences.getString("ad_manager", "")
                if (content.isNullOrEmpty()) {
                    // Throws if GlobalSettings.config has not been set.
                    content = RoomDatabaseBuilder.fetchDefault(
                        context,
                        GlobalSettings.config!!.defaultAds
                    )
                }
                if (content.isNullOrEmpty()) null else AppConfig.AppConfigParser.parse(content)
            }
            saveConfig(config.invoke())
        }
        return cachedConfig
    }

    fun isEnabled(): Boolean {
        val config = getConfig()
        // False when no config loads or when enable is missing.
        return config != null && config.configs?.enable == true
    }

    fun isUnitEnabled(key: String): Boolean {
        val configs = getConfig()
        if (configs == null || configs.configs?.enable != true) return false

        // True when any entry under the key is enabled; a missing or empty list gives false.
        return configs.units?.get(key)
            ?.takeIf { it.isNotEmpty() }
            ?.any { it.enable } == true
    }

    fun incrementCount() {
        count++
    }

    fun setEnabled(enabled: Boolean) {
        // Changes only the cached copy; preferences keep the old value, so a new AdManager reads
        // it back.
        cachedConfig?.configs?.enable = enabled
    }

    /**
     * A null config clears the cache but leaves the stored string as it was.
     */
    fun saveConfig(config: AppConfig?) {
        this.cachedConfig = config
        if (this.cachedConfig != null) {
            sharedPreferences
                .edit()
                .putString(
                    "ad_manager",
                    (try {
                        JSONObject().apply {
                            config?.configs?.let {
                                put("configs", AdSettings.AdSettingsJson.toJson(it))
                            }

                            config?.units?.let {
                                put("units",
                                    try {
                                        JSONObject().apply {
                                            for ((key, values) in it) {
                                                values?.let {
                                                    val array = AdUnitItem.AdUnitJson.toJsonArray(it)
                                                    // Keys with empty lists are left out, since
                                                    // toJsonArray returns null for them.
                                                    if (array != null)
                                                        put(key, array)
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        null
                                    }
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }).toString()
                )
                .apply()
        }
    }

}
