package adconfig

/**
 * Screen placement of an ad; value holds the lowercase text form, e.g. "top".
 */
enum class AdPosition(val value: String) {
    TOP("top"), BOTTOM("bottom")
}
