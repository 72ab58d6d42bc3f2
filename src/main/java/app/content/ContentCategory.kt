package app.content

/**
 * The building categories. [key] is the bundled asset file name (assets/<key>.json) and the API
 * type; [id] is the pack number that the maps of this category carry.
 */
enum class ContentCategory(val id: Int, val key: String, val title: String) {
    HOUSES(1, "houses", "Houses"),
    CASTLES(2, "castles", "Castles"),
    MODERN(3, "modern", "Modern"),
    FARMS(4, "farms", "Farms")
}
