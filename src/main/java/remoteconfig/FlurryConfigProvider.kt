/*
 * Reads Flurry config values as strings and converts them. fetch stores the listener first, so the
 * registered FlurryConfigListener can run and clear it once the fetch reports back.
 */
package remoteconfig

import com.flurry.android.FlurryConfig

class FlurryConfigProvider : ConfigProvider {
    private val flurryInstance by lazy { FlurryConfig.getInstance() }
    var listener: Runnable? = null

    /**
     * Null, or any text other than "true" with case ignored, gives false.
     */
    override fun getBoolean(key: String?): Boolean? =
        java.lang.Boolean.parseBoolean(flurryManager.getString(key, null))

    /**
     * Missing or unparseable values give 0; decode also accepts hex, so "0x10" gives 16.
     */
    override fun getLong(config: String): Long? {
        val value = flurryManager.getString(config, null)
        return if (value != null) {
            try {
                java.lang.Long.decode(value)
            } catch (e: NumberFormatException) {
                0L
            }
        } else {
            0L
        }
    }

    override fun getString(config: String): String? = flurryManager.getString(config, null)

    // flurry fetch config
    override fun fetch(listener: Runnable?) {
        this.listener = listener
        flurryManager.registerListener(FlurryConfigListener(this))
        flurryManager.fetchConfig()
    }

    val flurryManager: FlurryConfig
        get() = flurryInstance
}
