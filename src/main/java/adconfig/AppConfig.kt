/*
 * Top-level ad config: settings under "configs" and named unit lists under "units". parse returns
 * null for null, blank or malformed text, or when building the object throws.
 */
package adconfig

import parser.AdUnitParser
import textutil.isBlankText
import org.json.JSONException
import org.json.JSONObject

class AppConfig {
    /**
     * Cấu hình hoá để biết có nên bắt đầu hiển thị hay không
     */
    var configs: AdSettings? = null

    /**
     * Danh sách mã quảng cáo
     */
    var units : Map<String, List<AdUnitItem>>? = null


    object AppConfigParser {

        fun parse(content: String?): AppConfig? {
            val root = try {
                // This return leaves parse directly, so no JSONObject is built for blank input.
                if (content == null || isBlankText(content))
                    return null

                JSONObject(content)

            } catch (e: JSONException) {
                e.printStackTrace()
                return null
            }
            return try {
                AppConfig().apply {
                    // A missing "configs" object still gives an AdSettings with constructor
                    // defaults, so configs is not null after parse.
                    this.configs = AdSettings.AdSettingsJson.fromJson(root.optJSONObject("configs"))
                    this.units = AdUnitParser.parseAdUnits(root.optJSONObject("units"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
