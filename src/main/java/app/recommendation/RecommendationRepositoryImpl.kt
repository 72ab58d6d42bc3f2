/*
 * Reads recommended apps from the remote config value under the recommendations key and parses it
 * with Gson as a JSON array. getAll returns the parsed list. notInstalled parses the same value
 * again and keeps only the packages the package manager cannot launch. Both read the config on
 * every call and return an empty list when the value is null, empty or unparseable.
 */
package app.recommendation

import android.app.Application
import android.content.Context
import com.google.gson.Gson
import mini.moon.recommendation.ItemRecommendedApp
import remoteconfig.ConfigProvider

class RecommendationRepositoryImpl(private val context: Application,
                                   private val config: ConfigProvider
) : RecommendationRepository {

    companion object {
        private const val CONFIG_KEY_RECOMMENDATIONS = "recommendations"
    }

    override fun getAll(): List<ItemRecommendedApp> {
        // Check config
        val configJson = config.getString(CONFIG_KEY_RECOMMENDATIONS) ?: ""
        if (configJson.isEmpty()) {
            return emptyList()
        }

        return try {
            val array = Gson().fromJson(configJson, Array<ItemRecommendedApp>::class.java)
            // A JSON literal null makes fromJson return null, so toList throws and the catch below
            // yields an empty list.
            array.toList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    override val notInstalled: List<ItemRecommendedApp>
    get() {
        // Check config
        val configJson = config.getString(CONFIG_KEY_RECOMMENDATIONS) ?: ""
        if (configJson.isEmpty()) {
            return emptyList()
        }

        // Deserialize
        val apps = try {
            val array = Gson().fromJson(configJson, Array<ItemRecommendedApp>::class.java)
            array.toList()
        } catch (e: Exception) {
            emptyList()
        }

        // Select not installed apps
        val result = mutableListOf<ItemRecommendedApp>()
        for (item in apps) {
            val packageName = item.packageName
            // Counts as installed only when a launch intent exists; an installed package without
            // one, or a lookup that throws, is kept in the result.
            val installed = try {
                val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                intent != null
            } catch (e: Exception) {
                false
            }
            if (!installed) {
                result.add(item)
            }
        }

        return result
    }
}
