/*
 * Marks a dialog-capable view that reports whether it is initialized.
 */
package app.ui.base

interface BaseView : DialogView {
    fun isInitialized(): Boolean
}
