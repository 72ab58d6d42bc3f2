/*
 * Holds force-update prompt text and target; every field defaults to null.
 */
package update

data class ForceUpdateInfo(
    val title: String? = null,
    val des: String? = null,
    val packageName: String? = null,
    val ctaAction: String? = null
)
