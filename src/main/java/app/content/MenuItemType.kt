/*
 * Lists the kinds of home menu entry, each with a lowercase text label.
 */
package app.content

enum class MenuItemType(val label: String) {
    FUNCTION("function"),
    WEB("web"),
    APP("app"),
    UNSUPPORTED("unsupported")
}
