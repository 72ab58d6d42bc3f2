/*
 * Mutable x and y floats that default to the origin.
 */
package geometry

data class Vector(var x: Float = 0f, var y: Float = 0f)
