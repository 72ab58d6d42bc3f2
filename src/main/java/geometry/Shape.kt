/*
 * Closed set of shapes for drawing: an oval, a rectangle whose single RectF is shared by every
 * use, no shape, or a drawable with tint and alpha flags.
 */
package geometry

import android.graphics.RectF
import android.graphics.drawable.Drawable

sealed interface Shape{

    class OvalShape: Shape {
    }

    object RectShape: Shape{
        val bounds = RectF()
    }

    object NoneShape: Shape

    data class DrawableShape(
        val drawable: Drawable,
        val tint: Boolean,
        val applyAlpha: Boolean,
        )
    : Shape {
        /**
         * Height over width, where -1 means no intrinsic size: a drawable 40 wide and 20 high
         * gives 0.5, both sizes missing gives 1, and one missing gives 0.
         */
        internal val aspectRatio = when {
            drawable.intrinsicHeight == -1 && drawable.intrinsicWidth == -1 -> 1f
            drawable.intrinsicHeight != -1 && drawable.intrinsicWidth != -1 ->
                drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
            else -> 0f
        }
    }
}
