/*
 * Immutable row model: drawable resource, label and tag string.
 */
package app.actions

import androidx.annotation.DrawableRes

data class UtilityUiModel(
    @DrawableRes val iconRes: Int,
    val text: String,
    val tag: String
)
