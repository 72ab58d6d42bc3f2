/*
 * Shared contract for reading typed remote config values and fetching them.
 */
package remoteconfig

interface ConfigProvider {
    fun getBoolean(key: String?): Boolean?
    fun getLong(config: String): Long?
    fun getString(config: String): String?
    fun fetch(listener: Runnable?)
}
