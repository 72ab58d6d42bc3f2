/*
 * Names the two theme modes, light and dark, as enum constants.
 */
package app.ui.base

enum class ThemeMode {
    LIGHT,
    DARK
}
