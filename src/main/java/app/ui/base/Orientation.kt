/*
 * Names the two orientations, horizontal and vertical, as enum constants.
 */
package app.ui.base

enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
