/*
 * Latest version info; the defaults allow construction with no arguments.
 */
package update

data class UpdateAppInfo(
    val lastVersionCode: Int? = null,
    val newFeature: String? = null,
    val isForceUpdate: Boolean = false,
)
