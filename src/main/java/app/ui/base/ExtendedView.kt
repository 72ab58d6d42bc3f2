/*
 * Extends the base view with a check for whether ads may show.
 */
package app.ui.base

interface ExtendedView : BaseView {
    fun canShowAds(): Boolean
}
